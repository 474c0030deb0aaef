/*
 * Turns a click on one of the shared dialog's buttons into a call on the listener with that
 * button's fixed index, set when this listener is made.
 */
package dialog;

import android.view.View;

import app.ui.ProfileListener;

/** A button of the shared dialog (AlertHelper.dialog), told to the listener by its index. */
public final class DialogClickListener implements View.OnClickListener {

    public final ProfileListener listener;
    public final int button;

    public DialogClickListener(ProfileListener listener, int button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        listener.onDialogButton(button);
    }
}
