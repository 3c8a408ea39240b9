// Stand-in for AppCompat's AlertDialog.Builder: it builds a g.h from its params.
package L;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import g.d_2;
import g.h;

public final class i_2 {

    public final d_2 i = new d_2();
    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    public h a() {
        h dialog = new h(context);
        dialog.setMessage(i.f);
        if (i.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, i.g, i.h);
        }
        if (i.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i.i, i.j);
        }
        dialog.setCancelable(i.k);
        if (i.p != null) {
            dialog.setView(i.p);
        } else if (i.o != 0) {
            dialog.setView(LayoutInflater.from(context).inflate(i.o, null));
        }
        return dialog;
    }
}
