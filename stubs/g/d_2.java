// Stand-in for AppCompat's AlertController.AlertParams: what the dialog builder is given.
package g;

import android.content.DialogInterface;
import android.view.View;

public final class d_2 {

    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public int o;
    public View p;
}
