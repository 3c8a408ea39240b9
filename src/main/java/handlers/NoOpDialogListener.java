package handlers;

import android.content.DialogInterface;

/** The rationale dialog's NO: the dialog closes itself, nothing more is done. */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Nothing is asked again, so the refused permissions stay refused.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
