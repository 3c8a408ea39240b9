/*
 * Handles a page's file input by storing the page's callback on the activity and starting a
 * chooser for openable images, with several allowed at once, under request code 1, the code the
 * activity's result handling is matched against.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvevel.ludobd.MainActivity;

/** Opens a chooser for a page's file input; MainActivity.onActivityResult answers the page. */
public final class FileChooserClient extends WebChromeClient {

    private final MainActivity activity;

    public FileChooserClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A second chooser before an answer replaces the stored callback, so only the latest page
        // request is answered.
        activity.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, null), 1);
        // Returning true tells the WebView that the stored callback will be called later.
        return true;
    }
}
