/*
 * Drives the entries of the player menu on NSoftsPlayerActivity, with a queue of two backend songs
 * and the first one current. tapMenu opens the menu, taps one row of the newest dialog and runs
 * the main looper. awaitToast and the favourite loop poll the looper, because the server's answers
 * arrive on other threads. signIn stores the logged flag and an encoded user id, which the report,
 * rating and favourite calls need. Where a song must play, PlayerService is built by hand and the
 * intents the activity starts are passed to its onStartCommand.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import config.AppConfig;
import dialogs.AlertHelper;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import lantevik.tamilaudiopro.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import resolver.StringResolver;

/** The entries of the player menu and the favourite button, on the shell with two songs of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuTest {

    /**
     * Rebuilt before every test by openShell.
     */
    private NSoftsPlayerActivity activity;

    @Before
    public void openShell() {
        // AppConfig's fields are static and keep the values earlier tests left, so the queue, the
        // index and the flags are all set before the activity is built.
        AppConfig.mediaItems.clear();
        AppConfig.mediaItems.add(PlayerPanelTest.serverSong("1"));
        AppConfig.mediaItems.add(PlayerPanelTest.serverSong("2"));
        AppConfig.currentIndex = 0;
        AppConfig.isOnline = true;
        AppConfig.isPlayerActive = false;
        activity = Robolectric.buildActivity(NSoftsPlayerActivity.class).setup().get();
    }

    private void tapMenu(int row) {
        activity.openPlayerMenu();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Idling runs what the click posted to the main thread, such as a started activity or a
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about three seconds. If the toast never comes,
        // the final assert fails and shows both texts.
        for (int i = 0; i < 300 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void signIn() {
        // The id is stored as StringResolver encodes it. commit writes at once, so the next tap
        // already sees it.
        activity.getSharedPreferences("APPLICATION_ID_apps_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogged", true).putString("user_id", new StringResolver().encode("1")).commit();
    }

    @Test
    public void sleepTimerStopsThePlayerAtItsTimeAndCanBeCancelled() {
        // The timer acts on a playing service, so one is created and made to play first.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        PlayerService.playSong(service, "song");
        shadowOf(Looper.getMainLooper()).idle();
        tapMenu(R.id.ll_menu_timer);
        AlertHelper.dialog.findViewById(R.id.timer_set).performClick();
        assertEquals(View.VISIBLE, activity.timerView.getVisibility());
        // Setting the timer starts the service, but here a started service is only recorded, so
        // its intent is delivered by hand.
        service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertTrue(PlayerService.exoPlayer.isPlaying());
        // After 60 minutes the song still plays. Two more minutes pass the timer's end, and
        // delivering the intent fired then stops the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        service.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 2);
        assertFalse(PlayerService.exoPlayer.isPlaying());

        PlayerService.handleNewSong(false);
        // Second round: a timer is set and delivered, then cancelled from the same menu, which
        // hides the countdown view.
        tapMenu(R.id.ll_menu_timer);
        AlertHelper.dialog.findViewById(R.id.timer_set).performClick();
        service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 3);
        tapMenu(R.id.ll_menu_timer);
        AlertHelper.dialog.findViewById(R.id.timer_stop).performClick();
        assertEquals(View.GONE, activity.timerView.getVisibility());
        service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 4);
        // With the cancel delivered, 62 minutes pass (longer than the first round needed) and no
        // service is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(62));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void driveModeShowsTheSongAndCloses() {
        tapMenu(R.id.ll_menu_drive);
        DriveModeActivity drive = Robolectric.buildActivity(DriveModeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Song 1", ((TextView) drive.findViewById(R.id.tv_drive_title)).getText().toString());
        drive.findViewById(R.id.iv_drive_close).performClick();
        assertTrue(drive.isFinishing());
    }

    @Test
    public void equalizerOpensWhileASongPlays() {
        tapMenu(R.id.ll_menu_equalizer);
        // With nothing playing, this entry only shows a toast. Once a song plays, it opens
        // EqualizerActivity.
        assertEquals("play a song", ShadowToast.getTextOfLatestToast());
        PlayerService.playSong(Robolectric.buildService(PlayerService.class).create().get(), "song");
        shadowOf(Looper.getMainLooper()).idle();
        tapMenu(R.id.ll_menu_equalizer);
        assertEquals(EqualizerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportIsPostedToTheBackend() throws InterruptedException {
        signIn();
        // When signed in, the report dialog posts its text. The success toast is awaited, and the
        // dialog must be closed by then.
        tapMenu(R.id.ll_menu_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.report_text)).setText("Wrong title");
        dialog.findViewById(R.id.dialog_submit).performClick();
        awaitToast("Report submitted");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void youtubeSearchesForTheSong() {
        tapMenu(R.id.ll_menu_youtube);
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search intent targets the video app's package, with the current title as its query.
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("com.google.android.youtube", search.getPackage());
        assertEquals("Song 1", search.getStringExtra("query"));
    }

    @Test
    public void shareSendsTheSongAsText() {
        tapMenu(R.id.ll_menu_share);
        // The started activity is a chooser, so the share intent inside it is read from
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Song 1"));

        // A device song is shared as its file once the audio files may be read.
        AppConfig.isOnline = false;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        tapMenu(R.id.ll_menu_share);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mp3", send.getType());
    }

    @Test
    public void ratingIsPostedAndShowsAmongTheComments() throws InterruptedException {
        signIn();
        tapMenu(R.id.ll_menu_comment);
        // The intent is kept so the comments screen can be built twice: once to rate and once to
        // check the list.
        Intent open = shadowOf(activity).getNextStartedActivity();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        comments.findViewById(R.id.btn_comment_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_rating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_rating_comment)).setText("Lovely");
        dialog.findViewById(R.id.btn_rating_submit).performClick();
        awaitToast("Thanks for rating");
        assertFalse(dialog.isShowing());
        // A fresh screen fetches the comments from the backend, and the first one must be the
        // comment just posted.
        CommentActivity reopened = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        // Polls like awaitToast until the list is filled.
        for (int i = 0; i < 300 && reopened.comments.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lovely", ((org.json.JSONObject) reopened.comments.get(0)).optString("comment"));
    }

    @Test
    public void favouriteButtonMarksTheSong() throws InterruptedException {
        signIn();
        // Two taps: the server's answer marks the song, then unmarks it (or the other way round
        // when an earlier run left it marked).
        Set<String> answers = new HashSet<>();
        for (int tap = 0; tap < 2; tap++) {
            // Resetting means the wait below sees no toast until this tap's answer has come.
            ShadowToast.reset();
            activity.favouriteView.performClick();
            for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            answers.add(ShadowToast.getTextOfLatestToast());
            // The song's isFavourite must follow the server's answer: true after the added toast
            // and false after the removed one.
            assertEquals(ShadowToast.getTextOfLatestToast().equals("Added to favourites"), AppConfig.mediaItems.get(0).isFavourite);
        }
        // Getting both answers in two taps proves the button toggles, whatever state it started
        // in.
        assertEquals(Set.of("Added to favourites", "Removed from favourites"), answers);
    }
}
