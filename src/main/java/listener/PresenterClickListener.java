/*
 * Casts the DialogPresenter's dialog field to Dialog and dismisses it on any click. onClick reads
 * only the presenter, never the stored mode.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import app.popup.DialogPresenter;

/** The close buttons of a presenter's dialog: modes 0 and 1 both dismiss it. */
public final class PresenterClickListener implements View.OnClickListener {
    public final DialogPresenter presenter;
    public final int mode;

    public PresenterClickListener(DialogPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) presenter.dialog).dismiss();
    }
}
