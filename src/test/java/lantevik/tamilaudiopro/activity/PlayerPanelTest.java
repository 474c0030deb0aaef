/*
 * Plays a backend song from the queue screen, then checks the view count, the pager and the player
 * panel. serverSong builds a MediaItem2 whose audio and image point at the backend by id, titled
 * "Song" plus the id. views asks the backend for album 1 and reads one song's view count. The test
 * taps the second queue row, delivers the started intent to a built PlayerService and waits for
 * song 2 to play, then does the same from page 0's play button.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import config.AppConfig;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import utils.RandomUtils;

/** The queue list and the player panel of its shell, with songs of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest {

    static MediaItem2 serverSong(String id) {
        return new MediaItem2(id, "Artist", ApiHelper.serverUrl() + "audio/" + id + ".wav", "", "", ApiHelper.serverUrl() + "images/" + id + ".png",
                "Song " + id, "", "", "0", "0", "0", false);
    }

    static int views(String songId) throws Exception {
        // A synchronous post made on the test thread, so no looper has to run for the answer.
        JSONObject answer = new JSONObject(RandomUtils.postRequest(new ApiHelper(null).getApiRequest("song_album_id", 1, "1", "", "", "", "", "", "", "", "", "", "", "", null)));
        for (int i = 0; i < answer.getJSONArray("list").length(); i++) {
            JSONObject song = answer.getJSONArray("list").getJSONObject(i);
            if (song.getString("id").equals(songId)) {
                return song.getInt("views");
            }
        }
        // A song missing from album 1 fails the test here rather than returning a count.
        throw new AssertionError("song " + songId + " not in album 1");
    }

    @Test
    public void tappedSongPlaysWithItsCountAndThePanelShowsIt() throws Exception {
        AppConfig.mediaItems.clear();
        AppConfig.mediaItems.add(serverSong("1"));
        AppConfig.mediaItems.add(serverSong("2"));
        AppConfig.currentIndex = 0;
        AppConfig.isOnline = true;
        // Read before playing, so the check afterwards can see that playing added exactly one
        // view.
        int views = views("2");
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        queue.recyclerView.getChildAt(1).performClick();
        // The queue only records the start. Building the service with that intent and calling
        // startCommand is what runs it.
        PlayerService service = Robolectric.buildService(PlayerService.class, shadowOf(queue).getNextStartedService()).create().startCommand(0, 1).get();
        PlayerServiceTest.awaitPlaying(ApiHelper.serverUrl() + "audio/2.wav");
        assertEquals(views + 1, views("2"));
        assertEquals(1, queue.viewPager.getCurrentItem());
        assertEquals("Song 2", ((TextView) queue.findViewById(R.id.tv_player_title)).getText().toString());
        assertTrue(queue.playPauseToggle.isChecked());
        // The current page, "myview1", hides its play button because its song is the one playing.
        assertEquals(View.GONE, queue.viewPager.findViewWithTag("myview1").findViewById(R.id.bt_play_pause).getVisibility());

        // The play button of another page plays that page's song.
        queue.viewPager.setCurrentItem(0);
        // Page 0 still shows its button, and tapping it starts the service again with that page's
        // song.
        queue.viewPager.findViewWithTag("myview0").findViewById(R.id.bt_play_pause).performClick();
        service.onStartCommand(shadowOf(queue).getNextStartedService(), 0, 2);
        PlayerServiceTest.awaitPlaying(ApiHelper.serverUrl() + "audio/1.wav");
        assertEquals("Song 1", ((TextView) queue.findViewById(R.id.tv_player_title)).getText().toString());

        queue.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(queue.isFinishing());
    }
}
