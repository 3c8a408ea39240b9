/*
 * Robolectric tests that start MainActivity on shadowed connectivity, permissions and WebView,
 * then drive it by calling its callbacks and handlers directly and reading its public fields. The
 * start helper sets the network state before the activity is built, since the first page depends
 * on it, and then polls the main looper until the WebView records a load. Several tests fire
 * WebView, network and permission callbacks by hand, because the shadows here record calls without
 * dispatching them. One test only reads static fields filled by the l1_2 stub.
 */
package com.melvevel.ludobd;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.onesignal.l1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity's online start page, as the main-screen test asserts; page URLs in the
     * back-navigation tests are built on it.
     */
    private static final String BASE = "http://localhost";
    /**
     * The same asset path that ConnectionCheckTask and NetworkController load when offline.
     */
    private static final String OFFLINE = "file:///android_asset/offline.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);

    /** Starts the activity, on a network with or without internet, and waits for its first page. */
    private MainActivity start(boolean internet) throws InterruptedException {
        // start(false) relies on the default capabilities lacking internet, as
        // noInternetAtStartLoadsOfflinePage checks.
        if (internet) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // This must come before the activity is built, or its connection check reads the
            // default capabilities.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first load may be posted from another thread, so the loop sleeps and drains the main
        // looper until a URL appears. It gives up after 500 rounds of 10 ms, about 5 s, and then
        // returns the activity even if nothing loaded.
        for (int i = 0; i < 500 && loaded(activity) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    private static String loaded(MainActivity activity) {
        // Null until the WebView has been asked to load something.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static void idle() {
        // Runs queued main-thread tasks, such as those posted through runOnUiThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startHandsSettingsToPushService() {
        // No activity is built in this test; it only reads what the l1_2 stub's static fields
        // hold, with 7 and 1 taken exactly as expected.
        assertSame(app, l1_2.context);
        assertEquals("YOUR_ONESIGNAL_APP_ID", l1_2.appId);
        assertEquals(7, l1_2.g0);
        assertEquals(1, l1_2.f0);
        assertTrue(l1_2.promptAsked);
    }

    @Test
    public void proxyShowsToastAndFinishesBeforeAnythingStarts() {
        // The proxy is set before the activity is built, so the check that finishes it runs during
        // creation.
        shadowOf(cm).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("proxy.test", 8080));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Proxy detected", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A null webView shows the activity stops before creating its WebView.
        assertNull(activity.webView);
    }

    @Test
    public void mainScreenLoadsSiteAndSpinnerFollowsPage() throws Exception {
        MainActivity activity = start(true);
        assertEquals(BASE, loaded(activity));
        // The registered WebViewClient is called by hand, because Robolectric's WebView records
        // loads without firing client callbacks.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, BASE, null);
        assertTrue(activity.dialog.isShowing());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, BASE);
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void noInternetAtStartLoadsOfflinePage() throws Exception {
        MainActivity activity = start(false);
        assertEquals(OFFLINE, loaded(activity));
        assertFalse(activity.isOnline);
    }

    @Test
    public void permissionsAskedDirectlyAndRefusalToldInToast() throws Exception {
        MainActivity activity = start(true);
        // The request code recorded here is the one the launcher used, so the result can be routed
        // back to it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES, POST_NOTIFICATIONS}, request.requestedPermissions);
        // With no rationale needed, the permissions are asked for directly and no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // In the k_2 stub this result goes by request code to the launcher's callback, which
        // receives {READ_MEDIA_IMAGES=true, POST_NOTIFICATIONS=false}. The false value makes
        // PermissionResultCallback show the toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Some permissions were denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAllGrantedAsksNothing() throws Exception {
        // Granting both before start leaves nothing to request.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, POST_NOTIFICATIONS);
        MainActivity activity = start(true);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rationaleDialogYesAsksAgain() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        // With one permission granted and the other flagged for rationale, the activity is
        // expected to show the dialog instead of requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
        MainActivity activity = start(true);
        // Null shows no request went out before the dialog's YES.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Framework dialog button clicks reach their listener through a posted message, so the
        // looper must run before the request is recorded.
        idle();
        assertArrayEquals(new String[]{POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void lostNetworkShowsOfflinePageAndReturnLoadsKeptPage() throws Exception {
        MainActivity activity = start(true);
        activity.webView.loadUrl(BASE + "/profile.php");
        // The test assumes the activity registered exactly one callback, which the recreate check
        // at the end confirms.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // The shadow never fires network callbacks itself, so loss and return are simulated by
        // calling the registered one.
        callback.onLost(cm.getActiveNetwork());
        idle();
        assertFalse(activity.isOnline);
        assertEquals(OFFLINE, loaded(activity));
        callback.onAvailable(cm.getActiveNetwork());
        idle();
        assertTrue(activity.isOnline);
        assertEquals(BASE + "/profile.php", loaded(activity));
        // After recreate the count must still be 1, so the old activity's callback has to be
        // unregistered when the new one registers.
        activity.recreate();
        idle();
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
    }

    /** Opens the page's file chooser; the list gets what the page is answered. */
    private static List<Uri[]> choose(MainActivity activity) {
        // Each call the page's callback receives is added to this list, so its size counts the
        // answers.
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        // Request code 1 ties the chooser back to the activity's onActivityResult handling.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        return answers;
    }

    @Test
    public void fileUploadAnswersPageOnceWithPickedImages() throws Exception {
        MainActivity activity = start(true);
        List<Uri[]> answers = choose(activity);
        Uri[] picked = {Uri.parse("content://a"), Uri.parse("content://b"), Uri.parse("content://c")};
        // Three Uris go in as clip data, the form a multi-select pick returns.
        ClipData clip = ClipData.newRawUri(null, picked[0]);
        clip.addItem(new ClipData.Item(picked[1]));
        clip.addItem(new ClipData.Item(picked[2]));
        Intent data = new Intent();
        data.setClipData(clip);
        activity.onActivityResult(1, Activity.RESULT_OK, data);
        // The repeated result must not answer again, so the stored callback has to be cleared
        // after the first answer.
        activity.onActivityResult(1, Activity.RESULT_OK, data);
        assertEquals(1, answers.size());
        assertArrayEquals(picked, answers.get(0));

        answers = choose(activity);
        // A single pick without clip data arrives through the intent's data Uri.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked[0]));
        assertArrayEquals(new Uri[]{picked[0]}, answers.get(0));
        answers = choose(activity);
        // A cancelled pick still answers, with null, so the page's input is released.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(0));
    }

    @Test
    public void backMapsPagesToParentsAndIgnoresAndroidId() throws Exception {
        MainActivity activity = start(true);
        // Back on profile.php?nav=me is expected to load index.php?nav=play instead of going
        // through history.
        activity.webView.loadUrl(BASE + "/profile.php?nav=me");
        activity.onBackPressed();
        assertEquals(BASE + "/index.php?nav=play", loaded(activity));
        // With android_id in the query, back is expected to leave the loaded URL unchanged.
        activity.webView.loadUrl(BASE + "/game.php?android_id=1");
        activity.onBackPressed();
        assertEquals(BASE + "/game.php?android_id=1", loaded(activity));
    }

    @Test
    public void backOnPlayPageAsksBeforeExit() throws Exception {
        MainActivity activity = start(true);
        // Back on the play page opens the exit dialog instead of leaving.
        activity.webView.loadUrl(BASE + "/index.php?nav=play");
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // btnNo and btnYes are found in the dialog's custom layout and are wired to
        // ExitCancelListener and ExitConfirmListener.
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backUsesHistoryThenDefault() throws Exception {
        MainActivity activity = start(true);
        activity.webView.loadUrl(BASE + "/rules.php");
        // Forcing canGoBack makes back call goBack, which the shadow counts instead of navigating.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // A fresh WebView has no history and no loaded URL, so back falls through to the default
        // and finishes the activity.
        activity.webView = new WebView(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
