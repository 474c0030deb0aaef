/*
 * Handles clicks in a screen's dialog. Only mode 8 does anything: it cancels the sleep timer in
 * settings and in PlayerService, tells the user, then closes the dialog held in AlertHelper.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.PlayerService;
import prefs.AppSettings;

/** A click on a screen's dialog: mode 8 stops the sleep timer and closes the shared dialog. */
public final class ContextClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int mode;

    public ContextClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Other modes fall through and the click does nothing.
        if (mode == 8) {
            // The stored timer is switched off with zero values before the service is told, so
            // settings and service agree.
            new AppSettings(activity).setSleepTime(false, 0L, 0);
            activity.startService(new Intent(activity, PlayerService.class).setAction("action.ACTION_STOP_TIMER"));
            Toast.makeText(activity, activity.getString(R.string.sleep_timer_cancelled), Toast.LENGTH_SHORT).show();
            // AlertHelper.dialog is a static field, so it must hold the shown dialog when this
            // runs or the call throws.
            AlertHelper.dialog.dismiss();
        }
    }
}
