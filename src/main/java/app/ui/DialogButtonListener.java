/*
 * Every tap dismisses the one static AlertHelper.dialog, so it closes whichever dialog was stored
 * there last.
 */
package app.ui;

import android.view.View;

import dialogs.AlertHelper;

/** Closes the dialog that AlertHelper holds; the mode tells which button of which dialog it is. */
public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        AlertHelper.dialog.dismiss();
    }
}
