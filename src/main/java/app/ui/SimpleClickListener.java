package app.ui;

import android.view.View;

import dialogs.AlertHelper;

/** A click that needs no screen: mode 8 closes the shared dialog (the running sleep timer's). */
public final class SimpleClickListener implements View.OnClickListener {

    public final int mode;

    public SimpleClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 8) {
            AlertHelper.dialog.dismiss();
        }
    }
}
