/*
 * Ties the activity's shared dialog to page loading: each page start shows it and each page finish
 * dismisses it.
 */
package handlers;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvevel.ludobd.MainActivity;

/** Shows the spinner dialog while a page loads. */
public final class PageLoadClient extends WebViewClient {

    private final MainActivity activity;

    public PageLoadClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.dialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Skipping this leaves the spinner up after the page has loaded.
        activity.dialog.dismiss();
    }
}
