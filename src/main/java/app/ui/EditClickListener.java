/*
 * Handles ProfileEditActivity taps by action code. The save path reads the form fields, checks
 * them in a fixed order and hands a user_profile_update request to ImageUploadTask, whose outcome
 * DownloadCallback mode 18 reports.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callback.DownloadCallback;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import task.ImageUploadTask;

/**
 * The profile form's taps: 0 closes it, 1 picks an image (uploaded by SearchSongFragment 5), any
 * other value sends the form as user_profile_update (DownloadCallback 18 takes the answer).
 */
public final class EditClickListener implements View.OnClickListener {

    public final ProfileEditActivity activity;
    public final int action;

    public EditClickListener(ProfileEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> activity.finish();
            // The picked content comes back through the activity's imagePicker result, not here;
            // the type limits the choice to images.
            case 1 -> activity.imagePicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            default -> {
                String name = activity.nameEdit.getText().toString().trim();
                String email = activity.emailEdit.getText().toString().trim();
                // The password is not trimmed, so spaces in it count. Both password fields may be
                // empty and still match.
                String password = activity.passwordEdit.getText().toString();
                // Checks stop at the first failure: blank name or email, then passwords that
                // differ, then no network. A request is sent only when all of them pass.
                if (name.isEmpty() || email.isEmpty()) {
                    Toasty.makeText(activity, activity.getString(R.string.err_enter_fields), Toast.LENGTH_SHORT);
                } else if (!password.equals(activity.confirmPasswordEdit.getText().toString())) {
                    activity.confirmPasswordEdit.setError(activity.getString(R.string.err_password_match));
                } else if (!activity.apiHelper.isNetworkAvailable()) {
                    Toasty.makeText(activity, activity.getString(R.string.connect_internet_message), Toast.LENGTH_SHORT);
                } else {
                    // The request takes the user id from prefManager, the trimmed name, email and
                    // mobile, and the raw password; the other arguments are passed as written.
                    new ImageUploadTask(new DownloadCallback(activity, 18), activity.apiHelper.getApiRequest("user_profile_update",
                            ProfileEditActivity.defaultValue, "", "", "", "", activity.prefManager.getUserId(), name, email, password,
                            activity.mobileEdit.getText().toString().trim(), "", "", "", null), 1).execute(null);
                }
            }
        }
    }
}
