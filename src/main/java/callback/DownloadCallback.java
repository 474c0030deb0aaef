/*
 * Reports the outcome of a ProfileEditActivity request: onStart shows the progress dialog, and
 * onEnd dismisses it and decides by status and state.
 */
package callback;

import android.widget.Toast;
import androidx.nemosofts.material.Toasty;

import app.listener.RequestListener;
import config.AppConfig;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;

/**
 * Takes the outcome of a post for its screen (target); mode names it: 17 the picked image of
 * ProfileEditActivity, 18 its saved form, which then closes. A change makes the profile reload.
 */
public final class DownloadCallback implements RequestListener {

    public final Object target;
    public final int mode;

    public DownloadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        ((ProfileEditActivity) target).progressDialog.show();
    }

    @Override
    public void onEnd(String status, String state, String message) {
        // The target is cast to ProfileEditActivity in every mode.
        ProfileEditActivity activity = (ProfileEditActivity) target;
        activity.progressDialog.dismiss();
        // A status other than "1" shows only the server error. Otherwise the server's message is
        // shown, and a state of -1 stops there.
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT);
            return;
        }
        Toasty.makeText(activity, message, Toast.LENGTH_SHORT);
        if (!state.equals("-1")) {
            // The flag is set for any accepted change. Only mode 18 closes the form, so after an
            // image upload the screen stays open.
            AppConfig.isProfileUpdated = true;
            if (mode == 18) {
                activity.finish();
            }
        }
    }
}
