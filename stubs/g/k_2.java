// Stand-in for AppCompatActivity, over the framework's Activity: its saved-state registry (l.c),
// context listeners (h), and the activity-result registry (r) that hands permission results to
// the launchers' callbacks.
package g;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c_2;
import androidx.fragment.app.E_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class k_2 extends Activity {

    public final SavedState l = new SavedState();
    public final AtomicInteger q = new AtomicInteger();
    public final ResultRegistry r = new ResultRegistry();
    public final List<j_2> contextListeners = new ArrayList<>();

    public final void h(j_2 listener) {
        contextListeners.add(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        c_2 launcher = r.launchers.get(requestCode);
        launcher.callback.onActivityResult(launcher.contract.c(permissions, grantResults));
    }

    public static final class SavedState {
        public final Object c = new l0.d_2();
    }

    public static final class ResultRegistry {
        final List<c_2> launchers = new ArrayList<>();

        /**
         * Request codes in this stub count up from zero and the key is ignored, while AndroidX's
         * registry picks random codes and keeps one launcher per key.
         */
        public c_2 c(String key, k_2 owner, E_2 contract, ActivityResultCallback<Map<String, Boolean>> callback) {
            c_2 launcher = new c_2(owner, launchers.size(), contract, callback);
            launchers.add(launcher);
            return launcher;
        }
    }
}
