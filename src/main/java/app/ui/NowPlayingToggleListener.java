/*
 * Saves a now-playing switch to a boolean preference, switch_volume for mode 0 and
 * switch_snow_fall for any other mode, and sets AppConfig.settingsChanged after each write.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.nemosofts.material.OnCheckedChangeListener;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;
import prefs.AppSettings;

public final class NowPlayingToggleListener implements OnCheckedChangeListener {
    public final int mode;
    public final SettingNowPlayingActivity activity;

    public NowPlayingToggleListener(SettingNowPlayingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        switch (mode) {
            case 0:
                // Each branch applies the edit straight away, so every toggle is stored in memory
                // at once and on disk in the background.
                AppSettings appSettings = activity.settings;
                ((SharedPreferences.Editor) appSettings.editor).putBoolean("switch_volume", isChecked);
                ((SharedPreferences.Editor) appSettings.editor).apply();
                // Set on every change, whether the switch was turned on or off.
                AppConfig.settingsChanged = true;
                break;
            default:
                AppSettings appSettings1 = activity.settings;
                ((SharedPreferences.Editor) appSettings1.editor).putBoolean("switch_snow_fall", isChecked);
                ((SharedPreferences.Editor) appSettings1.editor).apply();
                AppConfig.settingsChanged = true;
                break;
        }
    }
}
