package callbacks;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.melvevel.ludobd.MainActivity;

import java.util.Map;

/** Gets the outcome of the permission request; a refusal is told in a toast. */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {

    /**
     * The activity is only used as the context the toast is shown on.
     */
    private final MainActivity activity;

    public PermissionResultCallback(int id, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // One refusal among the asked permissions is enough for the toast. An empty map shows
        // nothing.
        if (result.containsValue(false)) {
            Toast.makeText(activity, "Some permissions were denied", Toast.LENGTH_LONG).show();
        }
    }
}
