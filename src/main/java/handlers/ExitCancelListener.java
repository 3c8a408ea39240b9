package handlers;

import android.view.View;

import g.h;

/** The exit dialog's No: only closes the dialog. */
public final class ExitCancelListener implements View.OnClickListener {

    private final h dialog;

    public ExitCancelListener(h dialog, int id) {
        this.dialog = dialog;
    }

    /**
     * The activity keeps running, so back can open the exit dialog again.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
