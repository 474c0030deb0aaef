/*
 * Builds one slider per equalizer band at runtime and maps each slider's position directly to that
 * band's level. onCreate creates and enables the effect, then fills ll_equalizer_bands with a
 * label and a slider for each band. onProgressChanged turns a position back into a level, and
 * onDestroy releases the effect.
 */
package lantevik.tamilaudiopro.activity;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.nemosofts.AppCompatActivity;

import lantevik.tamilaudiopro.R;

/**
 * One slider per band of the equalizer. The player is a device with no audio session of its own,
 * so the equalizer works on the output mix (session 0). The sliders start flat.
 */
public class EqualizerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    public Equalizer equalizer;

    @Override
    public int j() {
        return R.layout.activity_equalizer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
        // Levels run from lowest up to the top of the range, so progress is the level minus
        // lowest. With a range of -1500 to 1500 millibels the slider max is 3000, and progress
        // 1500 is level 0, the flat position.
        short lowest = equalizer.getBandLevelRange()[0];
        LinearLayout bands = findViewById(R.id.ll_equalizer_bands);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            // The centre frequency comes in milliHertz, so 60000 shows as "60 Hz".
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            SeekBar slider = new SeekBar(this);
            // The band index rides on the slider's tag as a boxed Short, which onProgressChanged
            // casts back.
            slider.setTag(band);
            slider.setMax(equalizer.getBandLevelRange()[1] - lowest);
            slider.setProgress(-lowest);
            // The listener is attached after the start progress is set, so that setting sends no
            // level change.
            slider.setOnSeekBarChangeListener(this);
            bands.addView(label);
            bands.addView(slider);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        equalizer.setBandLevel((Short) seekBar.getTag(), (short) (progress + equalizer.getBandLevelRange()[0]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the effect so it no longer shapes the output mix after the screen
        // closes.
        equalizer.release();
        super.onDestroy();
    }
}
