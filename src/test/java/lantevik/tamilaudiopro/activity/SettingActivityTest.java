/*
 * Opens each settings screen, changes its controls and reads back what they saved in the app's
 * shared preferences file. Clicks and picks in dialogs save at once. Seek bars are moved with
 * drag, which sends touch events as a finger would, so the bar reports the change as a user's. The
 * cache test polls, because clearing runs behind a progress dialog. Some saves also set static
 * AppConfig fields, which are checked alongside the stored values.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import config.AppConfig;
import java.io.File;
import java.io.IOException;
import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens, each saving what is picked into the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The same preferences file the app writes, read directly to check each save.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("APPLICATION_ID_apps_settings", Context.MODE_PRIVATE);

    /** Drags the bar from its left end to its right end, as a finger would. */
    private static void drag(SeekBar bar) {
        // Touching at the vertical middle keeps every event inside the bar.
        float y = bar.getHeight() / 2f;
        // Down at the left padding, then a move and an up at the full width, so the bar ends at
        // its maximum. The times 0, 10 and 20 ms keep the events in order.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    @Test
    public void clearingTheCacheEmptiesItAndResetsTheSize() throws IOException, InterruptedException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "image.png");
        // A file in the cache dir gives the clear something to delete. createNewFile returns false
        // if the file already exists, which fails here.
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.ll_clear_cache).performClick();
        // The size may read 0 MB before the clear, so the wait is for its dialog to close.
        NewsActivityTest.await(() -> !activity.progressDialog.isShowing());
        assertEquals("0 MB", activity.cacheSizeText.getText().toString());
        assertFalse(cached.exists());
        // The toast confirms the clear.
        assertEquals(activity.getString(R.string.cache_clear_txt_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedQualitiesAreSaved() {
        SettingQualityActivity activity = Robolectric.buildActivity(SettingQualityActivity.class).setup().get();
        activity.findViewById(R.id.ll_audio_quality).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The low pick in the audio dialog saves 3, and the medium pick in the download dialog
        // saves 2, as asserted below.
        dialog.findViewById(R.id.rb_quality_low).performClick();
        dialog.findViewById(R.id.btn_quality_save).performClick();
        // Save closes the dialog.
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.ll_download_quality).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_quality_medium).performClick();
        dialog.findViewById(R.id.btn_quality_save).performClick();
        assertEquals(3, preferences.getInt("audio_quality", 0));
        assertEquals(2, preferences.getInt("download_quality", 0));
    }

    @Test
    public void pickedPlayerScreenAndTextSizeAreSaved() {
        SettingNowPlayingActivity activity = Robolectric.buildActivity(SettingNowPlayingActivity.class).setup().get();
        activity.findViewById(R.id.ll_player_screen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewPager) dialog.findViewById(R.id.screen_pager)).setCurrentItem(3);
        // Page 3 of the pager is chosen, and select stores that index both in the preferences and
        // in AppConfig.playingScreen.
        dialog.findViewById(R.id.screen_select).performClick();
        assertEquals(3, preferences.getInt("playing_screen_id", 0));
        assertEquals(3, AppConfig.playingScreen);
        activity.findViewById(R.id.ll_text_size).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The large option saves 4 as the text size.
        dialog.findViewById(R.id.text_size_large).performClick();
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(4, preferences.getInt("text_size", 0));
    }

    @Test
    public void nowPlayingSwitchesAndBlurAreSaved() {
        SettingNowPlayingActivity activity = Robolectric.buildActivity(SettingNowPlayingActivity.class).setup().get();
        // Both switches start off, so one click turns each on. The asserts use false as the
        // default in case a key is missing.
        activity.findViewById(R.id.switch_volume).performClick();
        activity.findViewById(R.id.switch_snow_fall).performClick();
        // Dragged to the end, the blur bar saves 25 and shows it in its label.
        drag(activity.findViewById(R.id.sb_blur));
        assertTrue(preferences.getBoolean("switch_volume", false));
        assertTrue(preferences.getBoolean("switch_snow_fall", false));
        assertEquals(25, preferences.getInt("blur_amount", 0));
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_blur)).getText().toString());
        // This flag marks that the now-playing settings changed.
        assertTrue(AppConfig.settingsChanged);
    }

    @Test
    public void driveModeSwitchesAndBlurAreSaved() {
        SettingDriveModeActivity activity = Robolectric.buildActivity(SettingDriveModeActivity.class).setup().get();
        // The drive screen saves under its own keys, separate from the now-playing ones.
        activity.findViewById(R.id.switch_color_drive).performClick();
        activity.findViewById(R.id.switch_snow_fall_drive).performClick();
        activity.findViewById(R.id.switch_drive_screen).performClick();
        drag(activity.findViewById(R.id.sb_blur));
        assertTrue(preferences.getBoolean("switch_color_drive", false));
        // The snowfall switch saves under drive_snow_fall, not under its view id.
        assertTrue(preferences.getBoolean("drive_snow_fall", false));
        assertTrue(preferences.getBoolean("drive_screen", false));
        assertEquals(25, preferences.getInt("blur_amount_drive", 0));
    }
}
