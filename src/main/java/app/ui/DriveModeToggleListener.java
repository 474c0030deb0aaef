/*
 * Saves a drive-mode switch to a boolean preference picked by mode: 0 writes switch_color_drive, 1
 * writes drive_snow_fall and any other mode writes drive_screen.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.nemosofts.material.OnCheckedChangeListener;

import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import prefs.AppSettings;

public final class DriveModeToggleListener implements OnCheckedChangeListener {
    public final int mode;
    public final SettingDriveModeActivity activity;

    public DriveModeToggleListener(SettingDriveModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Every toggle is written and applied at once: apply() commits in memory immediately and
        // to disk in the background. No AppConfig flag is set here, unlike the now-playing
        // toggles.
        switch (mode) {
            case 0:
                AppSettings appSettings = activity.settings;
                ((SharedPreferences.Editor) appSettings.editor).putBoolean("switch_color_drive", isChecked);
                ((SharedPreferences.Editor) appSettings.editor).apply();
                break;
            case 1:
                AppSettings appSettings1 = activity.settings;
                ((SharedPreferences.Editor) appSettings1.editor).putBoolean("drive_snow_fall", isChecked);
                ((SharedPreferences.Editor) appSettings1.editor).apply();
                break;
            default:
                AppSettings appSettings2 = activity.settings;
                ((SharedPreferences.Editor) appSettings2.editor).putBoolean("drive_screen", isChecked);
                ((SharedPreferences.Editor) appSettings2.editor).apply();
                break;
        }
    }
}
