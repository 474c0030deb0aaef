/*
 * Lets the user pick a streaming quality and a download quality in one shared dialog. Both rows go
 * to SettingQualityClickListener, and updateQuality builds the dialog for either. It reads the
 * stored value and checks the matching radio button. The working choice lives in an AtomicInteger
 * that the three QualitySelectListeners change and TaskClickListener reads when Save is tapped.
 * Because that holder is shared by reference, a tapped option reaches Save without any field on
 * this activity.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.DismissDialogListener;
import app.ui.QualitySelectListener;
import app.ui.SettingQualityClickListener;
import app.ui.TaskClickListener;
import lantevik.tamilaudiopro.R;
import prefs.AppSettings;

/** The streaming and download qualities, each chosen in a dialog and saved by TaskClickListener 0. */
public class SettingQualityActivity extends AppCompatActivity {

    public AppSettings appSettings;

    @Override
    public int j() {
        return R.layout.activity_setting_quality;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = new AppSettings(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new SettingQualityClickListener(this, 0));
        findViewById(R.id.ll_download_quality).setOnClickListener(new SettingQualityClickListener(this, 1));
        findViewById(R.id.ll_audio_quality).setOnClickListener(new SettingQualityClickListener(this, 2));
    }

    /** TRUE picks the streaming ("audio_quality"), FALSE the download quality ("download_quality"). */
    public void updateQuality(Boolean isAudio) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quality);
        // A missing key gives 1. A null isAudio is not Boolean.FALSE, so it reads "audio_quality"
        // just as TRUE does.
        AtomicInteger quality = new AtomicInteger(((SharedPreferences) appSettings.sharedPreferences)
                .getInt(Boolean.FALSE.equals(isAudio) ? "download_quality" : "audio_quality", 1));
        // Below, 3 checks low, 2 checks medium, and anything else, including the default 1 or an
        // unexpected number, checks high.
        RadioGroup group = dialog.findViewById(R.id.rg_quality);
        // The options store 1, 3 and 2 in their order on screen.
        group.check(quality.get() == 3 ? R.id.rb_quality_low : quality.get() == 2 ? R.id.rb_quality_medium : R.id.rb_quality_high);
        // The listeners' own modes run 0, 1, 2 in the order high, low, medium, which differs from
        // the stored order 1, 3, 2. Match them by button id when editing.
        dialog.findViewById(R.id.rb_quality_high).setOnClickListener(new QualitySelectListener(quality, 0));
        dialog.findViewById(R.id.rb_quality_low).setOnClickListener(new QualitySelectListener(quality, 1));
        dialog.findViewById(R.id.rb_quality_medium).setOnClickListener(new QualitySelectListener(quality, 2));
        // Save is handed the same quality holder the options change, plus the original isAudio and
        // the dialog.
        dialog.findViewById(R.id.btn_quality_save).setOnClickListener(new TaskClickListener(this, isAudio, quality, dialog, 0));
        // Cancel gets mode 1 for download and 2 otherwise, using the same null-as-audio test as
        // the read above.
        dialog.findViewById(R.id.btn_quality_cancel).setOnClickListener(new DismissDialogListener(dialog, Boolean.FALSE.equals(isAudio) ? 1 : 2));
        dialog.show();
    }
}
