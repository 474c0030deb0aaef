/*
 * Opens the songs screen for an album, an artist and a playlist, waiting with
 * SignInActivityTest.await until songs are loaded. Play all must hand the loaded list to AppConfig
 * and start PlayerService with the play action. The options sheet must open the song's album by
 * name. A load that failed must recover through the retry button and then page on.
 */
package lantevik.tamilaudiopro.activity;

import static lantevik.tamilaudiopro.activity.SignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        // At least two rows are needed because the second song's title is checked.
        await(() -> activity.playlistItems.size() >= 2);
        assertEquals("Lamp of Grace", activity.playlistItems.get(1).title);

        activity.findViewById(R.id.btn_play_all).performClick();
        // The shared queue must equal the loaded list and start at index 0, the first song.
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
        await(() -> !activity.playlistItems.isEmpty());
        // Taps the options icon on the first row; the sheet it opens is then the latest dialog.
        activity.recyclerView.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_open_album).performClick();
        AudioByIDActivity album = Robolectric.buildActivity(AudioByIDActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The album screen takes its toolbar title from the name extra that the sheet put on the
        // intent.
        assertEquals("Morning Prayers", album.mToolbar.getTitle().toString());
    }


    /** A load that failed while the server was down is retried: page 1 comes, and scrolling brings page 2. */
    @Test
    public void retryAfterAFailedLoadPagesOn() throws InterruptedException {
        Intent intent = new Intent().putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.playlist))
                .putExtra("id", "2").putExtra("name", "Party Time");
        String url = System.getProperty("server.url");
        // Points requests at a loopback port where they are expected to fail; finally restores
        // server.url even when the wait fails, so later requests and tests reach the real server
        // again.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        AudioByIDActivity activity;
        try {
            activity = Robolectric.buildActivity(AudioByIDActivity.class, intent).setup().get();
            // errorLayout holding one child means the error view is shown.
            await(() -> activity.errorLayout.getChildCount() == 1);
        } finally {
            System.setProperty("server.url", url);
        }
        assertEquals(activity.getString(R.string.err_server_down), activity.errorMessage);

        activity.errorLayout.findViewById(R.id.errorBtn).performClick();
        // Retry must bring the first page of five songs; scrolling far past the end asks for the
        // next page, which must add one song for six in all.
        await(() -> activity.playlistItems.size() == 5);
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> activity.playlistItems.size() == 6);
    }
}
