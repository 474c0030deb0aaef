/*
 * Covers downloading songs: a tap on a song row or the options sheet's save entry queues a
 * DownloadService start, which the tests run by hand from the queued intent. They check the
 * database record, both downloads screens, the file's bytes against what the server sends,
 * playback from the file, the refusal of a sixth download at once, the empty screen with a denied
 * permission, and a failed song inside a batch. DownloadService keeps its counters and queues in
 * static fields, which @Before resets, and idleUntil polls while idling the main looper.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import config.AppConfig;
import fragments.DownloadsFragment;
import helper.ApiHelper;
import helper.DBHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.AppSettings;

/** Songs of an album of the backend stand-in downloaded from their rows, and the two downloads screens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noDownloadRuns() {
        // These static fields outlive a single test, so each test starts with no running download
        // and empty queues.
        DownloadService.activeDownloads = 0;
        DownloadService.totalCount = 0;
        DownloadService.urls.clear();
        DownloadService.itemList.clear();
        DownloadService.pendingList.clear();
        // Cleared so that the playlist id checked in the drawer test can only come from that
        // test's tap.
        AppConfig.playlistId = "";
    }

    /**
     * Tries up to 500 times at 10 ms, idling the main looper each time so results posted from
     * worker threads are handled; the final assert fails the test after about five seconds.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private AudioByIDActivity album() throws InterruptedException {
        Intent intent = new Intent().putExtra("type", app.getString(R.string.menu_album)).putExtra("id", "1").putExtra("name", "Morning Prayers");
        AudioByIDActivity activity = Robolectric.buildActivity(AudioByIDActivity.class, intent).setup().get();
        // More than one row must be laid out because tapDownload uses row 1.
        idleUntil(() -> activity.recyclerView.getChildCount() > 1);
        return activity;
    }

    private static void tapDownload(AudioByIDActivity activity) {
        // Row 1 is the album's second song, whose id "2" the downloads checks expect.
        activity.recyclerView.getChildAt(1).findViewById(R.id.iv_download).performClick();
    }

    /** Runs the download the tap started and opens the Downloads screen, which lists the song with the server's bytes. */
    private DownloadActivity downloadsAfterTheStartedDownload(AudioByIDActivity album) throws Exception {
        // Robolectric only records started services, so the queued intent is taken and the service
        // is created and given one start command by hand.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // activeDownloads returning to 0 marks the download as finished.
        idleUntil(() -> DownloadService.activeDownloads == 0);
        assertEquals("2", new DBHelper(app).loadDownloadList().get(0).id);

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idleUntil(() -> downloads.recyclerView.getChildCount() == 1);
        assertEquals("Lamp of Grace", ((TextView) downloads.recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Fetches the song again with OkHttp so its body can be compared byte for byte with the
        // stored file, whose path is the listed song's url.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(album.playlistItems.get(1).url).build()).execute()) {
            assertArrayEquals(served.body().bytes(), Files.readAllBytes(new File(downloads.songList.get(0).url).toPath()));
        }
        return downloads;
    }

    @Test
    public void downloadedSongIsListedAndPlaysFromItsFile() throws Exception {
        AudioByIDActivity album = album();
        tapDownload(album);
        // Right after the tap, and before the service has run, the stored credit must be 0 and the
        // row must already be marked downloaded.
        assertEquals(0, new AppSettings(app).getCredit());
        assertEquals(Boolean.TRUE, album.playlistItems.get(1).downloaded);
        DownloadActivity downloads = downloadsAfterTheStartedDownload(album);

        downloads.recyclerView.getChildAt(0).performClick();
        String file = downloads.songList.get(0).url;
        // The tap on the listed song queued a PlayerService start; it is run by hand like the
        // download service, then awaited until it plays the file's path.
        Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        PlayerServiceTest.awaitPlaying(file);
    }

    @Test
    public void optionsSheetSaveDownloadsTheSong() throws Exception {
        AudioByIDActivity album = album();
        album.recyclerView.getChildAt(1).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save_song).performClick();
        downloadsAfterTheStartedDownload(album);
    }

    @Test
    public void sixthDownloadAtOnceIsRefused() throws InterruptedException {
        // Credit is written straight into the preferences that AppSettings reads, so six downloads
        // are paid for and credit cannot be what refuses the sixth.
        app.getSharedPreferences("APPLICATION_ID_apps_settings", 0).edit().putInt("credit", 6).commit();
        AudioByIDActivity activity = album();
        for (int i = 0; i < 6; i++) {
            tapDownload(activity);
        }
        for (int i = 0; i < 5; i++) {
            // Exactly five DownloadService starts are queued, one per accepted tap, and there is
            // no sixth.
            assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.message_downloading_s), ShadowToast.getTextOfLatestToast());
        // Credit goes from 6 to 1: only the five accepted downloads used one each, and the refused
        // tap cost nothing.
        assertEquals(1, new AppSettings(app).getCredit());
    }

    @Test
    public void emptyScreenOffersOfflineMusicAndTellsADeniedPermission() throws InterruptedException {
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // emptyLayout holding one child means the empty view is shown.
        idleUntil(() -> downloads.emptyLayout.getChildCount() == 1);
        downloads.emptyLayout.findViewById(R.id.tv_watch).performClick();
        assertEquals(OfflineMusicActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());

        String permission = shadowOf(downloads).getLastRequestedPermission().requestedPermissions[0];
        // Replays the screen's own permission request with result -1,
        // PackageManager.PERMISSION_DENIED, which must bring the denied toast.
        downloads.onRequestPermissionsResult(shadowOf(downloads).getLastRequestedPermission().requestCode, new String[] {permission}, new int[] {-1});
        assertEquals(app.getString(R.string.permission_msg_denied), ShadowToast.getTextOfLatestToast());
    }

    /** Downloads the songs as the service gets them from the download helper, and waits until they are done. */
    private static void download(MediaItem2... songs) throws InterruptedException {
        // Set to the batch size up front so that the wait below ends only once every song has
        // either finished or failed.
        DownloadService.activeDownloads = songs.length;
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        for (MediaItem2 song : songs) {
            // All songs go to one service instance, each as the "item" extra of its own start
            // command.
            service.withIntent(new Intent().putExtra("item", song)).startCommand(0, 1);
        }
        idleUntil(() -> DownloadService.activeDownloads == 0);
    }

    private static MediaItem2 song(String id, String path, String title) {
        // The url is built from ApiHelper.serverUrl(), so the file comes from the test server;
        // only id, url and title are given meaningful values.
        return new MediaItem2(id, "", ApiHelper.serverUrl() + path, "", "", "", title, "", "", "0", "0", "0", false);
    }

    /** The drawer's downloads page lists them too, and a tap plays the downloads from that song. */
    @Test
    public void drawerDownloadsPagePlaysTheTappedSong() throws InterruptedException {
        download(song("1", "audio/1.wav", "Dawn Hymn"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 8 is taken to be the downloads entry, so this depends on the drawer's item order.
        main.navigationView.getChildAt(8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new page is expected at the index equal to the back stack count in the fragment
        // manager's list.
        DownloadsFragment page = (DownloadsFragment) main.fragmentManager.getFragments().get(main.fragmentManager.getBackStackEntryCount());
        idleUntil(() -> page.recyclerView.getChildCount() == 1);
        page.recyclerView.getChildAt(0).performClick();
        // A tap on this page must set the playlist id "FragmentDownloads" and make the tapped song
        // the current item of the queue.
        assertEquals("FragmentDownloads", AppConfig.playlistId);
        assertEquals(page.songList.get(0).url, AppConfig.mediaItems.get(AppConfig.currentIndex).url);
        assertEquals("action.ACTION_PLAY", shadowOf(main).getNextStartedService().getAction());
    }

    /** A song the server doesn't have leaves neither file nor record, and the batch goes on to its end. */
    @Test
    public void failedDownloadIsDroppedAndTheBatchGoesOn() throws InterruptedException {
        download(song("98", "uploads/none.wav", "Missing"), song("1", "audio/1.wav", "Song"));
        // The batch total must also fall back to 0 once every song has ended.
        idleUntil(() -> DownloadService.totalCount == 0);
        // The notification's RemoteViews are inflated into a real view so that its count text can
        // be read.
        View notification = DownloadService.instance.remoteViews.apply(app, null);
        // The batch's count depends on whether the failed one ended before the next began; either
        // way the notification ends on the whole batch done.
        String done = ((TextView) notification.findViewById(R.id.calcu)).getText().toString();
        // The backreference \1 requires the same number on both sides of the slash, so "2/2 " and
        // "1/1 " followed by the downloaded text pass, but "1/2 " fails.
        assertTrue(done, done.matches("(\\d+)/\\1 " + app.getString(R.string.downloaded)));
        assertEquals(1, new DBHelper(app).loadDownloadList().size());
        assertEquals("1", new DBHelper(app).loadDownloadList().get(0).id);
        // Only the song the server had leaves a file in the external temp folder.
        assertEquals(1, new File(app.getExternalFilesDir(""), "temp").list().length);
    }
}
