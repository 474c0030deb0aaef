/*
 * Checks how PlayerService reacts to broadcasts: notification next and previous, phone states and
 * noisy audio. Before each test, the queue holds three device songs offline with the third one
 * current. The service is started with the play action, and the test waits until song 3 plays.
 * awaitPlaying, also used by other tests, watches the static exoPlayer until it holds the given
 * url and is playing.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import config.AppConfig;
import model.MediaItem2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player service with a queue of three device songs. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static MediaItem2 song(String id) {
        return new MediaItem2(id, "Artist", "file:///song" + id + ".mp3", "", "", "", "Song " + id, "", "", "0", "0", "0", false);
    }

    /** Runs the main looper until the player holds the song, as the service plays on a worker. */
    static void awaitPlaying(String url) throws InterruptedException {
        // Up to 300 rounds of an idle and a 10 ms sleep, about three seconds. Both the url and the
        // playing state are required, because a new item is loaded before it plays.
        for (int i = 0; i < 300 && !(url.equals(PlayerService.exoPlayer.getMediaItem()) && PlayerService.exoPlayer.isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever the last change posted, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, PlayerService.exoPlayer.getMediaItem());
        assertTrue(PlayerService.exoPlayer.isPlaying());
    }

    @Before
    public void playThirdSong() throws InterruptedException {
        AppConfig.mediaItems.clear();
        AppConfig.mediaItems.add(song("1"));
        AppConfig.mediaItems.add(song("2"));
        AppConfig.mediaItems.add(song("3"));
        AppConfig.isOnline = false;
        AppConfig.currentIndex = 2;
        // Building, creating and starting the service runs the play action on currentIndex 2.
        Robolectric.buildService(PlayerService.class, new Intent("action.ACTION_PLAY")).create().startCommand(0, 1).get();
        awaitPlaying("file:///song3.mp3");
    }

    @Test
    public void notificationNextAndPreviousWrapAroundTheQueue() throws InterruptedException {
        // From the last of three songs, next wraps to index 0, and previous from there wraps back
        // to index 2.
        app.sendBroadcast(new Intent("androidx.media3.ui.notification.next"));
        awaitPlaying("file:///song1.mp3");
        assertEquals(0, AppConfig.currentIndex);
        app.sendBroadcast(new Intent("androidx.media3.ui.notification.prev"));
        awaitPlaying("file:///song3.mp3");
        assertEquals(2, AppConfig.currentIndex);
    }

    @Test
    public void aCallsPauseReachesThePanel() {
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        // The panel opens with the toggle checked because the song from the setup is playing.
        assertTrue(queue.playPauseToggle.isChecked());
        // An off-hook call pauses the player and the panel's toggle follows; tapping the toggle
        // resumes playback.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(queue.playPauseToggle.isChecked());
        queue.playPauseToggle.performClick();
        assertTrue(PlayerService.exoPlayer.isPlaying());
    }

    @Test
    public void callAndUnpluggedHeadphonesPause() {
        // A ringing phone pauses the player. A noisy-audio broadcast, the one sent when headphones
        // are unplugged, must leave it paused as well.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerService.exoPlayer.isPlaying());
        PlayerService.handleNewSong(false);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerService.exoPlayer.isPlaying());
    }
}
