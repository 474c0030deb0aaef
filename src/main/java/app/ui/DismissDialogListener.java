/*
 * Click handler bound to one Dialog, with an int fixed at construction choosing what a tap does:
 * action values 0 through 7 each dismiss the dialog, and any other value, negative ones included,
 * hands the dialog and the tapped view to Toasty.a instead.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.nemosofts.material.Toasty;


public final class DismissDialogListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // The eight dismiss cases behave the same, so any action from 0 to 7 gives one result;
        // only the default branch differs.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            default:
                Toasty.a(dialog, view);
                return;
        }
    }
}
