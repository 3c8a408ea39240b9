// Stand-in for AppCompat's AlertDialog, over the framework's.
package g;

import android.app.AlertDialog;
import android.content.Context;

public class h extends AlertDialog {

    public h(Context context) {
        super(context);
    }
}
