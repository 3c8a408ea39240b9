/*
 * Network callback that switches the WebView between the site and the bundled offline page; both
 * handlers post to the UI thread and share the activity's isOnline and pendingUrl fields.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.melvevel.ludobd.MainActivity;

/** Shows the offline page when the network is lost, and the kept page when it is back. */
public final class NetworkController extends ConnectivityManager.NetworkCallback {

    private final MainActivity activity;

    public NetworkController(int id, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLost(Network network) {
        activity.runOnUiThread(() -> {
            activity.isOnline = false;
            // Read before the offline page loads, so the kept URL is the site page and not the
            // offline one.
            activity.pendingUrl = activity.webView.getUrl();
            activity.webView.loadUrl("file:///android_asset/offline.html");
        });
    }

    @Override
    public void onAvailable(Network network) {
        activity.runOnUiThread(() -> {
            // Only a return from the offline state reloads; when already online, an onAvailable
            // call leaves the current page alone.
            if (!activity.isOnline) {
                activity.isOnline = true;
                activity.webView.loadUrl(activity.pendingUrl != null ? activity.pendingUrl : activity.baseUrl);
            }
        });
    }
}
