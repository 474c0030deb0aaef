/*
 * Serves ProfileActivity in two roles. As an ItemLoadListener it wraps a profile request with the
 * progress dialog and fills the screen from the first JSON object of the result. onDialogButton
 * handles the logout dialog through AlertHelper's static dialog.
 */
package app.ui;

import android.widget.Toast;
import java.util.ArrayList;

import org.json.JSONObject;

import androidx.nemosofts.material.Toasty;

import com.squareup.picasso.Picasso;

import common.ErrorDialogAction;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import listeners.ItemLoadListener;

/**
 * Takes the user_profile answer for ProfileActivity: the name, mobile and image are shown and the
 * stored user details refreshed. It also takes the buttons of the logout dialog: 0 close, 1 no,
 * 2 yes, which logs out.
 */
public final class ProfileListener implements ItemLoadListener {

    public final ProfileActivity activity;

    public ProfileListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        // The dialog is dismissed before the finishing check, so it never outlives a closing
        // screen.
        activity.progressDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        // The checks run in order: a failed request gives a toast, and verifyStatus -1 opens an
        // error dialog with ErrorDialogAction 2. Only after both is a non-empty list read; an
        // empty list changes nothing.
        if (!success.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_server), Toast.LENGTH_SHORT);
        } else if (verifyStatus.equals("-1")) {
            AlertHelper.showMessage(activity, activity.getString(R.string.err_server_title), message, new ErrorDialogAction(2));
        } else if (!list.isEmpty()) {
            JSONObject user = (JSONObject) list.get(0);
            activity.nameText.setText(user.optString("name"));
            activity.mobileText.setText(user.optString("phone"));
            // The placeholder also serves as the error image, so a missing image leaves the user
            // icon.
            Picasso.get().load(user.optString("image")).placeholder(R.drawable.ic_placeholder_user)
                    .error(R.drawable.ic_placeholder_user).into(activity.profileImage);
            // The whole JSON object is stored through prefManager.setLogin.
            activity.prefManager.setLogin(user);
        }
    }

    public void onDialogButton(int button) {
        // Every button closes the dialog; only button 2 also logs out.
        AlertHelper.dialog.dismiss();
        if (button == 2) {
            activity.apiHelper.logout();
        }
    }
}
