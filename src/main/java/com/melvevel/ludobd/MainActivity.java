package com.melvevel.ludobd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.c_2;
import androidx.fragment.app.E_2;

import callbacks.PermissionResultCallback;

import com.onesignal.l1_2;

import g.h;
import g.i_2;
import g.j_2;
import g.k_2;

import handlers.ConnectionCheckTask;
import handlers.ExitCancelListener;
import handlers.ExitConfirmListener;
import handlers.FileChooserClient;
import handlers.NoOpDialogListener;
import handlers.PageLoadClient;
import handlers.PermissionRetryListener;

import java.util.ArrayList;
import java.util.List;

import l0.d_2;

import network.NetworkController;

public class MainActivity extends k_2 {

    public static final int NO_REQUEST_CODE = 0;
    public WebView webView;
    public String baseUrl;
    public h dialog;
    public boolean isOnline = true;
    public String pendingUrl;
    public boolean flag;
    public NetworkController networkCallback;

    /**
     * The permission launcher is registered here in the constructor because ActivityResult
     * launchers must be registered before the activity reaches the started state. Registering
     * later in onCreate's permission block would throw.
     */
    public MainActivity() {
        // AppCompat setup
        ((d_2) l.c).e("androidx:appcompat", new i_2(this));
        h(new j_2(this));

        // Register the permission request launcher
        permissionLauncher = r.c("activity_rq#" + q.getAndIncrement(), this, new E_2(1), new PermissionResultCallback(7, this));
    }

    /**
     * Request code 1 is the file-chooser result. The pending callback must receive exactly one
     * value. A null array tells the WebView the pick was cancelled, and covers a cancelled result,
     * missing data, or data with neither clip nor URI.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] results = null;
            if (data != null && resultCode == RESULT_OK) {
                // Multiple selections arrive as ClipData and a single pick arrives as getData, so
                // ClipData is checked first. With three picked images, the array holds three URIs
                // in clip order.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    results = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
            }
            filePathCallback.onReceiveValue(results);
            // Clearing the callback stops a later result from answering an old request twice, and
            // lets the next chooser install its own callback.
            filePathCallback = null;
        }
        // Always forwarded, so other request codes still reach the superclass handlers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ValueCallback filePathCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // A system default proxy closes the activity before the WebView or any network check
        // starts. The return is needed because finish() does not stop the rest of onCreate from
        // running. getDefaultProxy needs API 23, so older devices skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.net.ProxyInfo proxy = cm.getDefaultProxy();
            if (proxy != null && proxy.getHost() != null) {
                Toast.makeText(MainActivity.this, "Proxy detected", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        l1_2.A(this);
        l1_2.P("YOUR_ONESIGNAL_APP_ID");


        baseUrl = getString(R.string.base_url);
        webView =  findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new FileChooserClient(this));

        // The connection check runs off the main thread so a slow network cannot block activity
        // creation.
        new Thread(new ConnectionCheckTask(this, 1)).start();



        // Show progress spinner
        L.i_2 builder = new L.i_2(this);
        ((g.d_2) builder.i).k = false;
        ((g.d_2) builder.i).p = null;
        ((g.d_2) builder.i).o = R.layout.dialog_spinner;
        // The spinner dialog is only built here and is shown and dismissed elsewhere through the
        // dialog field.
        dialog = builder.a();

        // Request media and notification permissions

        List<String> permissionsToRequest = new ArrayList<>();
        // API 33 replaced the broad storage read permission with READ_MEDIA_IMAGES and added a
        // runtime notification permission. API 23 to 32 ask for storage read only. Below API 23,
        // permissions are granted at install, so the list stays empty and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.POST_NOTIFICATIONS
            };

            for (String p : permissions) {
                if (E.h.b(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(p);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] oldPermissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            for (String p : oldPermissions) {
                if (E.h.b(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(p);
                }
            }
        }

        // An empty list means everything is already granted, so neither a dialog nor a request
        // appears.
        if (!permissionsToRequest.isEmpty()) {
            // If the user denied before, explain and ask again
            String[] permissionArray = permissionsToRequest.toArray(new String[0]);
            boolean rationaleShown = false;
            // At most one rationale dialog is shown, even if several permissions need one, because
            // of the break. Its YES button re-requests the whole array, not only the permission
            // that triggered the dialog.
            for (String p : permissionArray) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(p)) {
                    L.i_2 rationaleBuilder = new L.i_2(this);
                    g.d_2 params = (g.d_2) rationaleBuilder.i;
                    params.f = "Please allow all permissions";
                    params.k = false;
                    params.g = "YES";
                    params.h = new PermissionRetryListener(this, permissionArray);
                    params.i = "NO";
                    params.j = new NoOpDialogListener();
                    rationaleBuilder.a().show();
                    rationaleShown = true;
                    break;
                }
            }


            // Otherwise, just request normally
            if (!rationaleShown) {
                // The direct request runs only when no permission needed a rationale. This avoids
                // a system prompt stacked on top of the dialog.
                permissionLauncher.z0(permissionArray);
            }
        }



        // API 24 and up track connectivity continuously through the callback. Older devices get a
        // single check at startup only. Below API 23, nc stays null, so those devices always load
        // the offline page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new NetworkController(1, this);
            cm.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkCapabilities nc = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            }
            if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                isOnline = true;
                webView.reload();
            } else {
                isOnline = false;
                webView.loadUrl("file:///android_asset/offline.html");
            }
        }

    }


    // The callback holds this activity, so it is released with it.
    @Override
    public final void onDestroy() {
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    // ActivityResult API to handle permission
    public final c_2 permissionLauncher;




    @Override
    public final void onBackPressed() {
        // Branch order matters. Exact URL matches are tested before broader contains() checks, so
        // profile.php?nav=me is handled before the general profile.php match.
        String currentUrl = webView.getUrl();

        // Check if it's a special case with "android_id" in the URL
        if (webView.getUrl() != null && webView.getUrl().contains("android_id")) {
            return; // If it contains "android_id", do nothing and return
        }

        // When the WebView has no URL yet, back falls through to the default activity behaviour.
        if (currentUrl != null) {
            // Check if the current URL matches specific patterns and handle accordingly

            if ((baseUrl + "/join.php").equals(currentUrl)) {
                // If we're on the join page, go to ludomatch
                webView.loadUrl(baseUrl + "/ludomatch.php");

            } else if ((baseUrl + "/upload_screenshot.php").equals(currentUrl)) {
                // If we're on upload_screenshot, go to ludomatch
                webView.loadUrl(baseUrl + "/ludomatch.php");

            } else if ((baseUrl + "/ludomatch.php").equals(currentUrl)) {
                // If we're on the ludomatch page, go back to the base URL
                webView.loadUrl(baseUrl);

            } else if ((baseUrl + "/editprofile.php").equals(currentUrl)) {
                // If we're on the edit profile page, go to profile page
                webView.loadUrl(baseUrl + "/profile.php");

            } else if ((baseUrl + "/profile.php?nav=me").equals(currentUrl)) {
                // If we're on the profile page with "nav=me", go to the index page (play)
                webView.loadUrl(baseUrl + "/index.php?nav=play");

            } else if (currentUrl.contains(baseUrl + "/profile.php")) {
                // Handle any URL that includes profile.php and go to play
                webView.loadUrl(baseUrl + "/index.php?nav=play");

            } else if ((baseUrl + "/mywallet.php").equals(currentUrl)) {
                // If we're on the wallet page, go to the base URL
                webView.loadUrl(baseUrl);

            } else if ((baseUrl + "/mywallet2.php").equals(currentUrl)) {
                // If we're on the wallet2 page, go to the profile page
                webView.loadUrl(baseUrl + "/profile.php");

            } else if ((baseUrl + "/mywallet/transactions.php").equals(currentUrl)) {
                // If we're on transactions page, go to wallet
                webView.loadUrl(baseUrl + "/mywallet.php");

            } else if ((baseUrl + "/mywallet/withdraw.php").equals(currentUrl)) {
                // If we're on withdraw page, go to wallet
                webView.loadUrl(baseUrl + "/mywallet.php");

            } else if ((baseUrl + "/mywallet/deposit.php").equals(currentUrl)) {
                // If we're on deposit page, go to wallet
                webView.loadUrl(baseUrl + "/mywallet.php");

            } else if ((baseUrl + "/mywallet/winningtogaming.php").equals(currentUrl)) {
                // If we're on winning to gaming page, go to wallet
                webView.loadUrl(baseUrl + "/mywallet.php");

            } else if (currentUrl.contains(baseUrl + "/singup.php")) {
                // If we're on the sign-up page, go back to login
                webView.loadUrl(baseUrl + "/login.php");

            } else if ((baseUrl + "/admin.php?nav=chat").equals(currentUrl)) {
                // If we're on the admin chat page, go to the play page
                webView.loadUrl(baseUrl + "/index.php?nav=play");

            } else if ((baseUrl + "/index.php?nav=play").equals(currentUrl)) {
                // The play page asks for confirmation before exiting instead of navigating back.
                // The layout is inflated with a null parent because the dialog attaches the view
                // itself.
                L.i_2 builder = new L.i_2(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog_exit, null); // আপনার XML ফাইল
                ((g.d_2) builder.i).p = dialogView;

                ((g.d_2) builder.i).o = 0;

                // The dialog is created before the listeners so both buttons can hold the same
                // instance to dismiss.
                h dialog = builder.a();

                TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
                TextView txtMessage = dialogView.findViewById(R.id.txtDialogMessage);
                Button btnYes = dialogView.findViewById(R.id.btnYes);
                Button btnNo = dialogView.findViewById(R.id.btnNo);

                txtTitle.setText("Exit Confirmation");
                txtMessage.setText("Are you sure you want to exit the app?");

                // The final argument to each listener is 0 here and 1 in the home-page branch,
                // which is the only difference between the two exit dialogs.
                btnYes.setOnClickListener(new ExitConfirmListener(this,dialog,0));


                btnNo.setOnClickListener(new ExitCancelListener(dialog,0));
                dialog.show();

            }else if (currentUrl.equals(baseUrl) || currentUrl.equals(baseUrl + "/") || currentUrl.equals(baseUrl + "/login.php?type=demouser") || currentUrl.equals(baseUrl + "/login.php?type=demouser/#") || currentUrl.equals(baseUrl + "/index.php") || currentUrl.equals(baseUrl + "/#") || currentUrl.equals(baseUrl + "/index.php/#")) {
                L.i_2 builder = new L.i_2(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog_exit, null); // আপনার XML ফাইল
                ((g.d_2) builder.i).p = dialogView;

                ((g.d_2) builder.i).o = 0;

                h dialog = builder.a();

                TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
                TextView txtMessage = dialogView.findViewById(R.id.txtDialogMessage);
                Button btnYes = dialogView.findViewById(R.id.btnYes);
                Button btnNo = dialogView.findViewById(R.id.btnNo);

                txtTitle.setText("Exit Confirmation");
                txtMessage.setText("Are you sure you want to exit the app?");

                btnYes.setOnClickListener(new ExitConfirmListener(this,dialog,1));


                btnNo.setOnClickListener(new ExitCancelListener(dialog,1));
                dialog.show();
            } else if (webView.canGoBack()) {
                // If there is history to go back, use WebView's back functionality
                webView.goBack();
            } else {
                // Default to super's onBackPressed if all else fails
                super.onBackPressed();
            }
        } else {
            // If the currentUrl is null, call the super method to handle back press
            super.onBackPressed();
        }
    }


}
