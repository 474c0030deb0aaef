/*
 * Dialog click listener that acts on nothing: the mode is stored, but every branch of onClick
 * returns at once, so a click has no effect beyond what the dialog does itself.
 */
package app.ui;

import android.content.DialogInterface;


public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public NoOpDialogListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private final void ignoreClick(DialogInterface dialogInterface, int which) {
    }
}
