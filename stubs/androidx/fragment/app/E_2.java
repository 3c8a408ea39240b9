// Stand-in for AndroidX's RequestMultiplePermissions contract: it turns the outcome of a
// permission request into a map of permission to granted.
package androidx.fragment.app;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class E_2 {

    public E_2(int kind) {
    }

    public Map<String, Boolean> c(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        // A short grantResults throws here, while AndroidX truncates.
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
