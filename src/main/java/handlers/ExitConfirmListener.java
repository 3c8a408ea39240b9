/*
 * Click handler that dismisses the dialog and then finishes the activity it was built with.
 */
package handlers;

import android.view.View;

import com.melvevel.ludobd.MainActivity;

import g.h;

/** The exit dialog's Yes: closes the dialog and the app. */
public final class ExitConfirmListener implements View.OnClickListener {

    private final MainActivity activity;
    private final h dialog;

    public ExitConfirmListener(MainActivity activity, h dialog, int id) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is not left showing over a finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
