package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The songs of an album, against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class AudioByIDActivityTest {

    @Test
    public void playAllQueuesTheAlbumsSongsFromTheFirst() throws InterruptedException {
        Intent intent = new Intent().putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.menu_album))
                .putExtra("id", "1").putExtra("name", "Morning Prayers");
        AudioByIDActivity activity = Robolectric.buildActivity(AudioByIDActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.playlistItems.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lamp of Grace", activity.playlistItems.get(1).title);

        activity.findViewById(R.id.btn_play_all).performClick();
        assertEquals(activity.playlistItems, AppConfig.mediaItems);
        assertEquals(0, AppConfig.currentIndex);
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", play.getAction());
    }

    @Test
    public void optionsSheetAlbumOpensTheSongsAlbumByItsName() throws InterruptedException {
        Intent intent = new Intent().putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.menu_artist))
                .putExtra("id", "1").putExtra("name", "Meena Raghavan");
        AudioByIDActivity activity = Robolectric.buildActivity(AudioByIDActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.playlistItems.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.recyclerView.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_open_album).performClick();
        AudioByIDActivity album = Robolectric.buildActivity(AudioByIDActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Morning Prayers", album.mToolbar.getTitle().toString());
    }
}
