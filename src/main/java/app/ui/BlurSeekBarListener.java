/*
 * Shows a seek bar's blur value in a label while dragging and saves it to preferences when the
 * drag ends, in drive-mode settings for mode 0 and in now-playing settings for any other mode.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompatActivity;

import config.AppConfig;
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity;
import lantevik.tamilaudiopro.activity.SettingNowPlayingActivity;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AppCompatActivity activity;
    public final TextView label;
    public final int mode;

    public BlurSeekBarListener(AppCompatActivity activity, TextView label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    /**
     * Updates only the label, for every mode, so dragging by itself writes nothing to preferences.
     */
    @Override
    public void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
            default:
                label.setText(String.valueOf(progress));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(@NonNull SeekBar seekBar) {
        switch (mode) {
            case 0, 1:
        }
    }

    @Override
    public void onStopTrackingTouch(@NonNull SeekBar seekBar) {
        // Saved once per gesture, on release; apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        switch (mode) {
            // Drive mode stores under blur_amount_drive and, unlike the default branch, does not
            // set AppConfig.settingsChanged.
            case 0:
                int blur = seekBar.getProgress();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) ((SettingDriveModeActivity) activity).settings.editor;
                editor.putInt("blur_amount_drive", blur);
                editor.apply();
                label.setText(String.valueOf(blur));
                break;
            default:
                // The activity must be a SettingNowPlayingActivity here or the cast fails; the
                // value goes under blur_amount and AppConfig.settingsChanged is set.
                int n_blur = seekBar.getProgress();
                SharedPreferences.Editor n_editor = (SharedPreferences.Editor) ((SettingNowPlayingActivity) activity).settings.editor;
                n_editor.putInt("blur_amount", n_blur);
                n_editor.apply();
                label.setText(String.valueOf(n_blur));
                AppConfig.settingsChanged = true;
                break;
        }
    }

    private void refreshSeekBar(SeekBar seekBar) {
        switch (mode) {
            case 0, 1:
        }
    }

    private void resetSeekBar(SeekBar seekBar) {
        switch (mode) {
            case 0, 1:
        }
    }
}
