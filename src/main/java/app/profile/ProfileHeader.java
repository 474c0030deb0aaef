/*
 * Backs the drawer's account entry: it holds the activity, its settings and a request helper, and
 * opens the profile screen on request.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;

import helper.ApiHelper;
import lantevik.tamilaudiopro.activity.ProfileActivity;
import prefs.AppSettings;

/** The drawer's account entry: a tap (ScreenClickListener 17) opens the profile, or sign-in when nobody is signed in. */
public final class ProfileHeader {

    public final Activity activity;
    public final AppSettings settings;
    public final ApiHelper apiHelper;

    public ProfileHeader(Activity activity) {
        this.activity = activity;
        this.settings = new AppSettings(activity);
        this.apiHelper = new ApiHelper(activity);
    }

    /**
     * Always starts ProfileActivity from the held activity.
     */
    public void openProfile() {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }
}
