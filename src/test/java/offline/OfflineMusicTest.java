/*
 * Tests the offline music screens with Robolectric against MediaStoreProvider, which setUp
 * registers under the media authority before each test, with songs added through song or
 * threeSongs. Static helpers open OfflineMusicActivity with the audio permission already granted,
 * find a tab fragment by its class, poll with await until background loads land, tap list rows
 * with real touch events, and seed local playlists through DBHelper. AppConfig holds the shared
 * static song lists, the play queue and the playlist id, so setUp clears them and one test's queue
 * never leaks into the next.
 */
package offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import helper.DBHelper;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;
import fragments.DbPlaylistFragment;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import lantevik.tamilaudiopro.activity.OfflineSongByActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.MediaItem2;

/** The offline screen on songs put into the device's MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMusicTest {

    /**
     * Set in setUp and read by the static helpers and by OtherAppsMediaStore, so these work only
     * after setUp has run.
     */
    static Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh provider is registered for each test. A test that needs another provider class
        // registers it afterwards under the same authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        AppConfig.offlineSongs.clear();
        AppConfig.offlineAlbums.clear();
        AppConfig.offlineArtists.clear();
        AppConfig.mediaItems.clear();
        // Reset to empty so that the playlist-id checks see the id their own test set, not one
        // left by an earlier test.
        AppConfig.playlistId = "";
    }

    static void song(long id, String title, String artist, long artistId, String album, long albumId) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("artist", artist);
        values.put("artist_id", artistId);
        values.put("album", album);
        values.put("album_id", albumId);
        // Every song lasts 61000 ms, which the list is expected to show as 1:01 (61 s is 1 min 1
        // s).
        values.put("duration", 61000);
        // The insert goes through the resolver, so it reaches whichever provider is registered for
        // media at the time. Ids are given explicitly, so the URLs (.../media/1 and so on) are
        // predictable.
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    static void threeSongs() {
        // Songs are inserted out of title order (Bravo before Alpha) so the tests can see the list
        // come back sorted. Ann's two songs share album 100 and artist 10, which gives two albums
        // and two artists in all.
        song(1, "Bravo", "Ann", 10, "First", 100);
        song(2, "Alpha", "Ann", 10, "First", 100);
        song(3, "Charlie", "Bob", 11, "Second", 101);
    }

    /** Lets the background loads finish and their results reach the screen. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about 5 s. Each round sleeps so worker threads can
        // progress, then runs whatever they posted to the main looper. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static OfflineMusicActivity open() {
        // The permission is granted before the activity is built, so the activity finds it already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        return Robolectric.buildActivity(OfflineMusicActivity.class).setup().get();
    }

    static <T> T tab(OfflineMusicActivity activity, Class<T> type) {
        // Takes the first fragment of the given class. get() throws if that tab's fragment has not
        // been created.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static List<String> titles(List<MediaItem2> songs) {
        List<String> titles = new ArrayList<>();
        songs.forEach(song -> titles.add(song.title));
        return titles;
    }

    /** A local playlist of device (or, online, of server) songs, as the screens keep it in the database. */
    static PostedEvent playlist(boolean online, String name, String... titles) {
        DBHelper db = new DBHelper(app);
        // The test takes the last entry of the list that add returns as the playlist just created.
        List<PostedEvent> playlists = db.add(online, name);
        PostedEvent playlist = playlists.get(playlists.size() - 1);
        for (int i = 0; i < titles.length; i++) {
            String url = "content://media/external/audio/media/" + (i + 1);
            db.addToPlaylist(playlist.id, new MediaItem2(String.valueOf(i + 1), "Ann", url, url, url, "", titles[i], "1:01", "", "0", "0", "0", false));
        }
        return playlist;
    }

    static OfflinePlaylistBySongActivity openPlaylist(PostedEvent playlist) throws InterruptedException {
        // The playlist travels in the item extra. setup runs create, start and resume before the
        // await.
        Intent intent = new Intent(app, OfflinePlaylistBySongActivity.class).putExtra("item", playlist);
        OfflinePlaylistBySongActivity screen = Robolectric.buildActivity(OfflinePlaylistBySongActivity.class, intent).setup().get();
        // Waits until the screen has built its adapter, because callers read adapter.items right
        // after this returns.
        await(() -> screen.adapter != null);
        return screen;
    }

    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // Aims at the row's centre in the list's own coordinates, which is what dispatchTouchEvent
        // on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap as the RecyclerView sees it, so
        // the tap reaches any touch listener on the list itself.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void permissionIsAskedAndTheTabsComeOnceGranted() {
        // Built without the permission, so the activity is expected to request it and leave the
        // pager empty.
        OfflineMusicActivity activity = Robolectric.buildActivity(OfflineMusicActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, request.requestedPermissions);
        assertEquals(0, activity.viewPager.getChildCount());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Robolectric does not deliver the permission result by itself. The test grants the
        // permission and then calls the callback with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The four tab fragments the tab helper finds elsewhere (songs, albums, artists,
        // playlists) are expected to appear once the permission is granted.
        assertEquals(4, activity.viewPager.getChildCount());
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songsAlbumsAndArtistsAreListed() throws InterruptedException {
        threeSongs();
        OfflineMusicActivity activity = open();
        SongsPresenter songs = tab(activity, SongsPresenter.class);
        AlbumsPresenter albums = tab(activity, AlbumsPresenter.class);
        ArtistsPresenter artists = tab(activity, ArtistsPresenter.class);
        // The three tabs load separately, so every adapter is awaited before any is read.
        await(() -> songs.adapter != null && albums.adapter != null && artists.adapter != null);

        // Alpha comes first even though Bravo was inserted first, so the list is sorted by title.
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), titles(songs.adapter.items));
        assertEquals("1:01", songs.adapter.items.get(0).duration);
        assertEquals(3, songs.recyclerView.getChildCount());
        // Albums come in the order First, Second, from the grouped view over album ids 100 and
        // 101.
        assertEquals("First", albums.adapter.getItem(0).name);
        assertEquals("Second", albums.adapter.getItem(1).name);
        assertEquals(2, artists.adapter.items.size());
        assertEquals("Bob", artists.adapter.items.get(1).name);
        // The clock is moved on by a second before the check. The artists list holds only two
        // artists, so child 2 is a further row after them, and its progressBar1 is expected to be
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, artists.recyclerView.getChildAt(2).findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void anAlbumOpensWithItsSongs() throws InterruptedException {
        threeSongs();
        OfflineMusicActivity activity = open();
        AlbumsPresenter albums = tab(activity, AlbumsPresenter.class);
        await(() -> albums.adapter != null);
        // Position 1 is the Second album, given the First, Second order checked in the previous
        // test.
        tap(albums.recyclerView, 1);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("Second", opened.getStringExtra("name"));
        OfflineSongByActivity album = Robolectric.buildActivity(OfflineSongByActivity.class, opened).setup().get();
        await(() -> album.adapter != null);
        assertEquals(List.of("Charlie"), titles(album.adapter.items));
        // The tag joins offalbum and the album name.
        assertEquals("offalbumSecond", album.tag);
    }

    @Test
    public void aTappedSongPlaysFromTheDeviceList() throws InterruptedException {
        threeSongs();
        OfflineMusicActivity activity = open();
        SongsPresenter songs = tab(activity, SongsPresenter.class);
        await(() -> songs.adapter != null);
        // Child 1 is Bravo in the title-sorted list, hence the expected current index of 1.
        songs.recyclerView.getChildAt(1).performClick();

        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", play.getAction());
        // The whole device list becomes the queue, in its on-screen order, not just the song that
        // was tapped.
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), titles(AppConfig.mediaItems));
        assertEquals(1, AppConfig.currentIndex);
        assertEquals(Boolean.FALSE, AppConfig.isOnline);
        // Bravo was inserted with id 1, so its URL ends in /1 even though it sits at queue index
        // 1.
        assertEquals("content://media/external/audio/media/1", AppConfig.mediaItems.get(1).url);
    }

    /** A MediaStore whose songs another app owns: the system asks the user before one is deleted. */
    public static class OtherAppsMediaStore extends MediaStoreProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // call is invoked directly here only to build the PendingIntent. The method, arg and
            // extras it receives are unused.
            throw new RecoverableSecurityException(new SecurityException(), "Owned by another app",
                    new RemoteAction(Icon.createWithResource(app, android.R.drawable.ic_delete), "Allow", "Allow", call(null, null, null).getParcelable("result")));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle request = new Bundle();
            // FLAG_IMMUTABLE is set because Android 12 and later require PendingIntents to declare
            // whether they are mutable. The empty Intent only needs to exist for the request.
            request.putParcelable("result", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return request;
        }
    }

    @Test
    public void aSongDeletedOnceTheSystemAsksLeavesTheList() throws InterruptedException {
        // Registered after setUp's provider under the same authority, so threeSongs and the screen
        // both use this provider.
        Robolectric.setupContentProvider(OtherAppsMediaStore.class, "media");
        threeSongs();
        OfflineMusicActivity activity = open();
        SongsPresenter songs = tab(activity, SongsPresenter.class);
        await(() -> songs.adapter != null);
        songs.recyclerView.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The positive button confirms the delete. Because the provider throws, the list still
        // holds three songs afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, songs.adapter.items.size());

        // The screen is expected to hand the PendingIntent to the system with request code 11. The
        // result is then delivered by hand, as if the user had pressed Allow.
        assertEquals(11, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        shadowOf(activity).callOnActivityResult(11, Activity.RESULT_OK, null);
        // After RESULT_OK, row 0 (Alpha) leaves AppConfig.offlineSongs and the list, even though
        // the provider never deleted it.
        assertEquals(List.of("Bravo", "Charlie"), titles(AppConfig.offlineSongs));
        assertEquals(2, songs.recyclerView.getChildCount());
    }

    @Test
    public void anEmptyTabSaysSo() throws InterruptedException {
        // No songs are inserted, so the songs tab should show its empty layout with the no-songs
        // texts.
        OfflineMusicActivity activity = open();
        SongsPresenter songs = tab(activity, SongsPresenter.class);
        await(() -> songs.adapter != null);

        assertEquals(View.VISIBLE, songs.emptyLayout.getVisibility());
        assertEquals(View.GONE, songs.recyclerView.getVisibility());
        assertEquals(app.getString(R.string.no_songs), ((TextView) songs.emptyLayout.findViewById(R.id.tv_no_data_header)).getText().toString());
        assertEquals(app.getString(R.string.err_no_songs_found), ((TextView) songs.emptyLayout.findViewById(R.id.tv_no_data_title)).getText().toString());
    }

    @Test
    public void aNewPlaylistIsNamedAndListed() {
        PostsPresenter playlists = tab(open(), PostsPresenter.class);
        playlists.getView().findViewById(R.id.btn_add_playlist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_playlist_name)).setText("Road");
        // Adding is expected to close the dialog, list the new playlist and store it in the
        // database as a playlist of device songs.
        dialog.findViewById(R.id.btn_add).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Road", playlists.adapter.items.get(0).name);
        assertEquals(View.VISIBLE, playlists.recyclerView.getVisibility());
        // The false flag matches the one used when playlists of device songs are added, as in the
        // playlist helper.
        assertEquals("Road", new DBHelper(app).loadPlaylists(false).get(0).name);
    }

    @Test
    public void aTappedPlaylistOpensWithItsSongs() throws InterruptedException {
        // Stored before the activity opens, so the playlists tab lists it as row 0.
        playlist(false, "Road", "Charlie");
        OfflineMusicActivity activity = open();
        tab(activity, PostsPresenter.class).recyclerView.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflinePlaylistBySongActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is read back as a PostedEvent and opened, and it should list its one song.
        assertEquals(List.of("Charlie"), titles(openPlaylist((PostedEvent) opened.getSerializableExtra("item")).adapter.items));
    }

    @Test
    public void checkedSongsAreAddedToThePlaylist() throws InterruptedException {
        threeSongs();
        // The songs tab has to finish loading before the picker opens. The picker rows are then in
        // title order: Alpha, Bravo, Charlie.
        SongsPresenter songs = tab(open(), SongsPresenter.class);
        await(() -> songs.adapter != null);
        OfflinePlaylistBySongActivity screen = openPlaylist(playlist(false, "Road"));
        shadowOf(screen).clickMenuItem(R.id.menu_add_songs);
        RecyclerView picker = screen.pickerDialog.findViewById(R.id.rv_select_songs);
        // Clicking row 0 (Alpha) and the checkbox of row 2 (Charlie) checks two songs, and the
        // button text is expected to count them.
        picker.getChildAt(0).performClick();
        ((CheckBox) picker.getChildAt(2).findViewById(R.id.checkBox)).performClick();
        TextView add = screen.pickerDialog.findViewById(R.id.btn_add_songs);
        assertEquals(app.getString(R.string.add_songs_count, 2), add.getText().toString());
        add.performClick();

        // The added songs appear only later, so the test waits until both are listed.
        await(() -> screen.adapter.items.size() == 2);
        assertEquals(List.of("Alpha", "Charlie"), titles(screen.adapter.items));
    }

    @Test
    public void playAllReplacesTheQueueWithThePlaylist() throws InterruptedException {
        OfflinePlaylistBySongActivity screen = openPlaylist(playlist(false, "Road", "Alpha", "Bravo"));
        // A stale index that play all is expected to reset to 0.
        AppConfig.currentIndex = 5;
        shadowOf(screen).clickMenuItem(R.id.menu_play_all);
        // Play all asks for confirmation before it replaces the queue.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Alpha", "Bravo"), titles(AppConfig.mediaItems));
        assertEquals(0, AppConfig.currentIndex);
        // The queue owner's id joins offplay and the playlist name.
        assertEquals("offplayRoad", AppConfig.playlistId);
        assertEquals("action.ACTION_PLAY", shadowOf(app).getNextStartedService().getAction());

        // Played again while this page owns the queue: rebuilt once and marked replaced.
        AppConfig.playlistActive = false;
        shadowOf(screen).clickMenuItem(R.id.menu_play_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha", "Bravo"), titles(AppConfig.mediaItems));
        assertEquals(Boolean.TRUE, AppConfig.playlistActive);
    }

    @Test
    public void aDeletedPlaylistIsGone() throws InterruptedException {
        OfflinePlaylistBySongActivity screen = openPlaylist(playlist(false, "Road", "Alpha"));
        // Deleting asks for confirmation. After the user confirms, the playlist is expected to
        // leave the database and the screen to finish.
        shadowOf(screen).clickMenuItem(R.id.menu_delete_playlist);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new DBHelper(app).loadPlaylists(false).isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSongOfAServerSongPlaylistPlaysFromIt() {
        // Passing true stores a playlist of server songs, which is listed from the drawer rather
        // than from the offline screen.
        PostedEvent playlist = playlist(true, "Mix", "Delta", "Echo");
        // The drawer's playlists of server songs list it, and a tap opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 12 of the drawer is taken as the entry for these playlists, so the test depends on
        // the drawer's order.
        main.navigationView.getChildAt(12).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment in the manager is taken as the one the drawer has just shown.
        DbPlaylistFragment playlists = (DbPlaylistFragment) main.fragmentManager.getFragments().get(main.fragmentManager.getFragments().size() - 1);
        assertEquals(main.getString(R.string.title_my_playlists), main.getActionBar().getTitle().toString());
        playlists.recyclerView.getChildAt(0).performClick();
        AudioByDBPlaylistActivity screen = Robolectric.buildActivity(AudioByDBPlaylistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(1).performClick();

        assertEquals(List.of("Delta", "Echo"), titles(AppConfig.mediaItems));
        // Row 1 is Echo, so the whole playlist becomes the queue with index 1.
        assertEquals(1, AppConfig.currentIndex);
        assertEquals(Boolean.TRUE, AppConfig.isOnline);
        // The offline page sets offplay plus the playlist name as the queue owner, but this page
        // uses the playlist's database id.
        assertEquals(playlist.id, AppConfig.playlistId);
        assertEquals("action.ACTION_PLAY", shadowOf(app).getNextStartedService().getAction());
    }
}
