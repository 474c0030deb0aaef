/*
 * Casts the handle field of AppSettings to Dialog and dismisses it, whatever the mode. handle must
 * hold a Dialog when a click arrives, or the cast throws ClassCastException.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import prefs.AppSettings;

/** The close (mode 1) and cancel (mode 0) buttons of a dialog built on AppSettings: both close it unsaved. */
public final class DialogActionListener implements View.OnClickListener {

    public final AppSettings dialogSettings;
    public final int mode;

    public DialogActionListener(AppSettings dialogSettings, int mode) {
        this.dialogSettings = dialogSettings;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) dialogSettings.handle).dismiss();
    }
}
