// Stand-in for AndroidX's ActivityResultLauncher for permission requests: z0 asks the activity
// for the permissions under the launcher's own request code.
package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.E_2;

import java.util.Map;

public final class c_2 {

    public final Activity activity;
    public final int requestCode;
    public final E_2 contract;
    public final ActivityResultCallback<Map<String, Boolean>> callback;

    public c_2(Activity activity, int requestCode, E_2 contract, ActivityResultCallback<Map<String, Boolean>> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Unlike AndroidX, this asks even when all are granted.
     */
    public void z0(String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
