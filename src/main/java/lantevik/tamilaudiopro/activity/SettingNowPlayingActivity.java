/*
 * Lays out the now-playing preferences. The toolbar arrow and the player-screen and text-size rows
 * all go to SettingsClickListener, with modes 0, 1 and 2. The volume and snow fall switches go to
 * NowPlayingToggleListener with modes 0 and 1. Each switch and the blur bar are first set from the
 * SharedPreferences behind AppSettings, defaulting to false and 0. Only then do they get their
 * listeners, so the restored values trigger no callbacks.
 */
package lantevik.tamilaudiopro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.SwitchButton;

import app.ui.BlurSeekBarListener;
import app.ui.NowPlayingToggleListener;
import app.ui.SettingsClickListener;
import lantevik.tamilaudiopro.R;
import prefs.AppSettings;

/** The player's settings: its screen, its text size, the volume and snow fall switches and the blur. */
public class SettingNowPlayingActivity extends AppCompatActivity {

    public AppSettings settings;

    @Override
    public int j() {
        return R.layout.activity_setting_now_playing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
        // The cast requires AppSettings to hold a SharedPreferences in this field.
        SharedPreferences preferences = (SharedPreferences) settings.sharedPreferences;
        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.ll_player_screen).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.ll_text_size).setOnClickListener(new SettingsClickListener(this, 2));

        SwitchButton volume = findViewById(R.id.switch_volume);
        // A missing "switch_volume" key reads as false, so a fresh install shows the switch off.
        volume.setChecked(preferences.getBoolean("switch_volume", false));
        volume.setOnCheckedChangeListener(new NowPlayingToggleListener(this, 0));
        SwitchButton snowFall = findViewById(R.id.switch_snow_fall);
        snowFall.setChecked(preferences.getBoolean("switch_snow_fall", false));
        snowFall.setOnCheckedChangeListener(new NowPlayingToggleListener(this, 1));

        TextView blurText = findViewById(R.id.tv_blur);
        SeekBar blur = findViewById(R.id.sb_blur);
        // Reads "blur_amount", which is a separate key from drive mode's "blur_amount_drive". This
        // screen's BlurSeekBarListener gets mode 1, where the drive screen's gets 0.
        blur.setProgress(preferences.getInt("blur_amount", 0));
        // The label shows the bar's clamped progress, not the stored number.
        blurText.setText(String.valueOf(blur.getProgress()));
        blur.setOnSeekBarChangeListener(new BlurSeekBarListener(this, blurText, 1));
    }
}
