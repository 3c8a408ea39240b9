/*
 * Checks whether the active network reports internet capability, then on the UI thread sets the
 * activity's isOnline flag and loads either the activity's baseUrl or the bundled offline page.
 */
package handlers;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.melvevel.ludobd.MainActivity;

/** Finds whether the active network has internet, then loads the site or the offline page. */
public final class ConnectionCheckTask implements Runnable {

    private final MainActivity activity;

    public ConnectionCheckTask(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(MainActivity.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Null capabilities count as offline, so the offline page is loaded.
        boolean online = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        activity.runOnUiThread(() -> {
            activity.isOnline = online;
            activity.webView.loadUrl(online ? activity.baseUrl : "file:///android_asset/offline.html");
        });
    }
}
