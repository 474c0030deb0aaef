/*
 * Closes the dialog its button belongs to, whatever the kind and whichever button was pressed.
 */
package common;

import android.content.DialogInterface;

/** The button of a message dialog; every kind the callers use (2) just closes the dialog. */
public final class ErrorDialogAction implements DialogInterface.OnClickListener {

    public final int kind;

    public ErrorDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
