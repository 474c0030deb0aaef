/*
 * Turns an About-screen button code into a label string and passes both to
 * ApiHelper.handleItemClick; the activity only supplies the strings.
 */
package app.ui;

import android.view.View;

import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AboutUsActivity;

/**
 * The About screen's buttons: each hands its type to the activity's onItemClick through the
 * ApiHelper's gate. 0 share, 1 rate, 2 mail, 4 website; 3 (call) and 5 (WhatsApp) the contact number.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;
    public final ApiHelper apiHelper;
    public final int type;

    public ShareClickListener(AboutUsActivity activity, ApiHelper apiHelper, int type) {
        this.activity = activity;
        this.apiHelper = apiHelper;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        int name;
        // Codes 3 and 5, and any unlisted value, share the contact label; for example, type 5
        // sends 5 with the contact text. The type itself is passed unchanged, so 3 and 5 stay
        // distinct even though their labels match.
        switch (type) {
            case 0:
                name = R.string.share_app;
                break;
            case 1:
                name = R.string.toast_yet;
                break;
            case 2:
                name = R.string.action_mail;
                break;
            case 4:
                name = R.string.action_web;
                break;
            default:
                name = R.string.contact;
                break;
        }
        apiHelper.handleItemClick(type, activity.getString(name));
    }
}
