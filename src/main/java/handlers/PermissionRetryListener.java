/*
 * Click handler that hands the permission array it was built with to z0 on the activity's
 * permissionLauncher.
 */
package handlers;

import android.content.DialogInterface;

import com.melvevel.ludobd.MainActivity;

/** The rationale dialog's YES: asks for the same permissions again. */
public final class PermissionRetryListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;
    /**
     * The array is kept as given and the same one is passed on every click.
     */
    private final String[] permissions;

    public PermissionRetryListener(MainActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.permissionLauncher.z0(permissions);
    }
}
