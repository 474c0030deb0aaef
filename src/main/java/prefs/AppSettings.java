/*
 * Wraps one private SharedPreferences file: getters read it with defaults, and setters write
 * through a shared editor and apply. The user's details pass through StringResolver on both sides,
 * encoded by setLogin and decoded by the getters. The Object-typed fields are cast back on every
 * use, so each must hold the type its getter expects. The other constructor sets none of the
 * preference fields and serves only as a rating answer listener in onLoadResult.
 */
package prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.ArrayList;

import app.dialog.RatingDialogHolder;

import enums.EnumOrdinals;
import lantevik.tamilaudiopro.R;
import listeners.ItemLoadListener;
import resolver.StringResolver;

/**
 * The app's preferences. The signed-in user's details (user_id, name, email, mobile, profile,
 * loginType) are stored through stringResolver; isLogged, credit, the sleep timer (isTimerOn,
 * timerTime, timerRequestCode), playing_screen_id, the qualities and the player switches are
 * stored plain. A dialog built on these settings keeps itself in handle and reads and writes
 * through settings.
 */
public final class AppSettings implements ItemLoadListener {

    public Object sharedPreferences;
    public Object editor;
    public Object stringResolver;
    public Object handle;
    public Object settings;
    public Object target;
    public String rate, comment;
    public int mode;

    /** A rating's answer listener (mode 9): target is the RatingDialogHolder the rate and comment came from. */
    public AppSettings(Object target, Boolean unused, String rate, String comment, int mode) {
        this.target = target;
        this.rate = rate;
        this.comment = comment;
        this.mode = mode;
    }

    public AppSettings(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance built from a Context reads
        // the same file.
        SharedPreferences preferences = context.getSharedPreferences("APPLICATION_ID_apps_settings", Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        // One editor is made per instance and reused by every setter.
        editor = preferences.edit();
        stringResolver = new StringResolver();
        settings = this;
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) sharedPreferences;
    }

    private String resolved(String key) {
        // Every encoded detail is decoded here after being read as a plain string.
        return ((StringResolver) stringResolver).resolve(preferences().getString(key, ""));
    }

    public boolean isLogged() {
        return preferences().getBoolean("isLogged", false);
    }

    public String getUserId() {
        return resolved("user_id");
    }

    public String getEmail() {
        return resolved("email");
    }

    /** Keeps the signed-in user of a server answer: id, name, email, phone, image and login_type. */
    public void setLogin(JSONObject user) {
        // optString turns a missing JSON key into an empty string, which is stored encoded like
        // any other value.
        StringResolver resolver = (StringResolver) stringResolver;
        ((SharedPreferences.Editor) editor).putBoolean("isLogged", true)
                .putString("user_id", resolver.encode(user.optString("id")))
                .putString("name", resolver.encode(user.optString("name")))
                .putString("email", resolver.encode(user.optString("email")))
                .putString("mobile", resolver.encode(user.optString("phone")))
                .putString("profile", resolver.encode(user.optString("image")))
                .putString("loginType", resolver.encode(user.optString("login_type"))).apply();
    }

    /** Forgets the signed-in user; the other settings stay. */
    public void setLogout() {
        ((SharedPreferences.Editor) editor).putBoolean("isLogged", false).remove("user_id").remove("name")
                .remove("email").remove("mobile").remove("profile").remove("loginType").apply();
    }

    public int getCredit() {
        return preferences().getInt("credit", 0);
    }

    /**
     * Reads the current credit and writes it back one lower; apply updates the in-memory value at
     * once, so the next read sees it.
     */
    public void decreaseCredit() {
        ((SharedPreferences.Editor) editor).putInt("credit", getCredit() - 1).apply();
    }

    /**
     * All three timer values are written in one apply, so they change together.
     */
    public void setSleepTime(Boolean isTimerOn, long timerTime, int requestCode) {
        ((SharedPreferences.Editor) editor).putBoolean("isTimerOn", isTimerOn).putLong("timerTime", timerTime)
                .putInt("timerRequestCode", requestCode).apply();
    }

    /** The time the sleep timer ends at. */
    public long getSleepTime() {
        // 0 when no timer has been set.
        return preferences().getLong("timerTime", 0L);
    }

    /** The player screen layout, as the value of EnumOrdinals.values(7) the settings picked. */
    public int getPlayingScreen() {
        // The stored id is used as an index into that array, so it must lie within its bounds.
        // Example: a stored 0, the default, gives the array's first entry.
        return EnumOrdinals.values(7)[preferences().getInt("playing_screen_id", 0)];
    }

    /** Whether songs may be saved to the device (the song options show Save). */
    public Boolean isDownloadEnabled() {
        // Defaults to true, like share, so both options show until a setting turns them off.
        return preferences().getBoolean("download", true);
    }

    /** Whether songs may be shared (the song options show Share). */
    public boolean isShareEnabled() {
        return preferences().getBoolean("share", true);
    }

    @Override
    public void onStart() {
    }

    /** Mode 9: the server's message is shown, and a taken rating closes its dialog. */
    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        // Other modes ignore the answer.
        if (mode == 9) {
            RatingDialogHolder holder = (RatingDialogHolder) target;
            Activity activity = (Activity) holder.activity;
            // Example: success 1 with verifyStatus -1 shows the server's message but keeps the
            // dialog open; success 0 shows err_server and also keeps it open.
            boolean taken = success.equals("1") && !verifyStatus.equals("-1");
            Toast.makeText(activity, success.equals("1") ? message : activity.getString(R.string.err_server), Toast.LENGTH_SHORT).show();
            if (taken) {
                ((Dialog) holder.dialog).dismiss();
            }
        }
    }
}
