/*
 * Shows drive mode's preferences and hands each change to a listener. The three switches go to
 * DriveModeToggleListener with their array index as mode. The blur seek bar goes to
 * BlurSeekBarListener with mode 0, together with the label that shows its value. Initial states
 * are read straight from the SharedPreferences behind AppSettings, with false and 0 as defaults.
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
import app.ui.DriveModeToggleListener;
import app.ui.ScreenClickListener;
import lantevik.tamilaudiopro.R;
import prefs.AppSettings;

/** Drive mode's settings: the colour, snow fall and screen switches and the blur. */
public class SettingDriveModeActivity extends AppCompatActivity {

    public AppSettings settings;

    @Override
    public int j() {
        return R.layout.activity_setting_drive_mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
        // The field is cast to SharedPreferences, so AppSettings must hold one there or this line
        // throws.
        SharedPreferences preferences = (SharedPreferences) settings.sharedPreferences;
        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 6));

        // keys and ids are parallel arrays: index 0 is the colour switch, 1 is snow fall and 2 is
        // the screen switch. The same index is the mode each DriveModeToggleListener gets, so
        // reordering either array changes which mode a switch's listener receives.
        String[] keys = {"switch_color_drive", "drive_snow_fall", "drive_screen"};
        int[] ids = {R.id.switch_color_drive, R.id.switch_snow_fall_drive, R.id.switch_drive_screen};
        for (int mode = 0; mode < keys.length; mode++) {
            SwitchButton toggle = findViewById(ids[mode]);
            // setChecked runs before the listener is attached, so restoring the saved state fires
            // no change callback.
            toggle.setChecked(preferences.getBoolean(keys[mode], false));
            toggle.setOnCheckedChangeListener(new DriveModeToggleListener(this, mode));
        }

        TextView blurText = findViewById(R.id.tv_blur);
        SeekBar blur = findViewById(R.id.sb_blur);
        blur.setProgress(preferences.getInt("blur_amount_drive", 0));
        // The label is filled from the bar's progress rather than the raw preference, so it
        // matches any clamping the SeekBar applies to its range.
        blurText.setText(String.valueOf(blur.getProgress()));
        blur.setOnSeekBarChangeListener(new BlurSeekBarListener(this, blurText, 0));
    }
}
