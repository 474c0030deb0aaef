/*
 * Static helpers for the app's alert dialogs: a titled message whose OK button runs the given
 * action, an exit prompt, and the shared slot for the one custom dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import common.ErrorDialogAction;
import lantevik.tamilaudiopro.R;

public final class AlertHelper {

    /** The one custom dialog open at a time; each screen that opens one replaces it. */
    public static Dialog dialog;

    public static void showMessage(Activity activity, String title, String message, ErrorDialogAction action) {
        // No negative button is set, so OK, the back key or a tap outside are the ways to close
        // it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, action).show();
    }

    /** Asks before leaving the app; yes closes the activity. */
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.exit_message)
                .setPositiveButton(android.R.string.yes, (d, which) -> activity.finish())
                .setNegativeButton(android.R.string.no, null).show();
    }
}
