// Stand-in for AndroidX's ContextCompat: the permission check, handed to the context.
package E;

import android.content.Context;

public final class h {

    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
