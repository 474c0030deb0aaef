/*
 * Handles clicks on the profile screen, and the action code given at construction picks the
 * effect: 0 closes the activity, 1 and 2 open the edit and notification screens, 3 and 4 open
 * WebActivity on a policy or terms page with a localized title, 5 asks for logout confirmation in
 * a dialog, and any other code calls apiHelper.logout directly.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import dialog.DialogClickListener;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import lantevik.tamilaudiopro.activity.ProfileEditActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final int action;

    public ProfileClickListener(ProfileActivity profileActivity, int action) {
        this.action = action;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                activity.startActivity(new Intent(activity,
                        ProfileEditActivity.class));
            }
            case 2 -> {
                activity.startActivity(new Intent(activity,
                        NotificationActivity.class));
            }
            case 3 -> {
                // The web_url and page_title extras carry the page address and the title string
                // for WebActivity.
                Intent privacyIntent = new Intent(activity, WebActivity.class);
                privacyIntent.putExtra("web_url",
                        "https://portal.example/data.php?privacy_policy");
                privacyIntent.putExtra("page_title", activity.getResources()
                        .getString(R.string.title_privacy_policy));
                ContextCompat.startActivity(activity, privacyIntent, null);
            }
            case 4 -> {
                Intent termsIntent = new Intent(activity, WebActivity.class);
                termsIntent.putExtra("web_url",
                        "https://portal.example/data.php?terms");
                termsIntent.putExtra("page_title", activity.getResources()
                        .getString(R.string.title_terms_condition));
                ContextCompat.startActivity(activity, termsIntent, null);
            }
            case 5 -> {
                // The listener receives all three dialog buttons, wrapped in DialogClickListener
                // with index 0 for close, 1 for negative and 2 for positive.
                ProfileListener listener = new ProfileListener(activity);
                // Shared confirmation dialog with three buttons routed to the listener
                if (!activity.isFinishing()) {
                    if (AlertHelper.dialog != null) {
                        AlertHelper.dialog = null;
                    }
                    // AlertHelper.dialog is one class-wide slot; each click replaces it with a new
                    // dialog bound to this activity.
                    AlertHelper.dialog = new Dialog(activity);
                    // The title bar is dropped because the layout supplies its own title view.
                    AlertHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    AlertHelper.dialog.setContentView(R.layout.dialog_confirm);
                    ((ImageView) AlertHelper.dialog.findViewById(R.id.dialog_icon)).setImageResource(R.drawable.ic_logout_dialog);
                    ((TextView) AlertHelper.dialog.findViewById(R.id.dialog_title)).setText(R.string.logout);
                    ((TextView) AlertHelper.dialog.findViewById(R.id.dialog_message)).setText(R.string.logout_message);
                    AlertHelper.dialog.findViewById(R.id.dialog_close).setOnClickListener(new DialogClickListener(listener, 0));
                    AlertHelper.dialog.findViewById(R.id.dialog_negative).setOnClickListener(new DialogClickListener(listener, 1));
                    AlertHelper.dialog.findViewById(R.id.dialog_positive).setOnClickListener(new DialogClickListener(listener, 2));
                    Window window = AlertHelper.dialog.getWindow();
                    Objects.requireNonNull(window);
                    // A transparent window background lets the layout's own background show in
                    // place of the default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // The animation style is set before show so it covers the opening transition.
                    AlertHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    AlertHelper.dialog.show();
                    Window shownWindow = AlertHelper.dialog.getWindow();
                    if (shownWindow != null) {
                        // Set after show, the layout makes the dialog span the full width and wrap
                        // its content height.
                        shownWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
            // Codes outside 0 to 5 log out at once, without confirmation.
            default -> activity.apiHelper.logout();
        }
    }
}
