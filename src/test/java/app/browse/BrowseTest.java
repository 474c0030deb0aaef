/*
 * Robolectric tests that drive the main activity as a user would: they open see-all pages, drawer
 * rows and bottom tabs, submit searches, scroll to load further pages and tap items, then check
 * the lists, tags, titles and started intents. Loading runs on real worker threads against the
 * configured server, so every check on loaded data goes through await, which keeps idling the main
 * looper until the posted results land. After each step the page under test is taken from the end
 * of the fragment manager's list.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import ads.FragmentOpenClickListener;
import ads.MenuController;
import config.AppConfig;
import fragments.RecentSongsFragment;
import fragments.SearchFragment;
import fragments.SongListFragment;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.PlayerService;
import model.MediaItem2;
import online.SongsFragment;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.AppSettings;
import utils.RandomUtils;

/** The browse pages inside the main screen, against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;

    @Before
    public void start() {
        // searchQuery is static, so it is cleared before each activity is built; this keeps one
        // test's search from narrowing the next test's lists.
        AppConfig.searchQuery = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // that onPostExecute calls posted by BackgroundTask run; the final assert fails the test
        // on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a list item as a finger would. */
    static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        // One pixel inside the item's top-left corner, in the list's coordinates.
        float x = item.getLeft() + 1 - list.getScrollX(), y = item.getTop() + 1 - list.getScrollY();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot 10 ms apart make a single tap for a
        // GestureDetector-based touch listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a home section's "see all" page (FragmentOpenClickListener type) and returns it. */
    private <T extends Fragment> T seeAll(int type, Class<T> page) {
        // The listener gets a MenuController over this activity with an empty list; the newly
        // opened page is the last fragment the manager holds.
        new FragmentOpenClickListener(new MenuController(activity, new ArrayList<>()), type).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        return page.cast(activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1));
    }

    /** Taps the drawer's row (0 is the header) and returns the page it opened on top. */
    private Fragment drawer(int row) {
        // performClick runs the row's listener directly, and idling lets the fragment transaction
        // commit before the top page is read.
        activity.navigationView.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
    }

    /** Submits a query in the toolbar search field of a page. */
    private void search(BrowseListFragment page, String query) {
        // Rebuilding the options menu and idling give the page its searchView before it is
        // expanded.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        page.searchView.onActionViewExpanded();
        // The field is taken as the search view's first child, and the search editor action
        // submits the query as the keyboard's search key would.
        EditText field = (EditText) page.searchView.getChildAt(0);
        field.setText(query);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SearchView searchField() {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike search, this reads the activity's own action_search item rather than a page's
        // field.
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        searchView.onActionViewExpanded();
        return searchView;
    }

    @Test
    public void categoriesShowOfflineErrorThenPageInTwoAndNarrowBySearch() throws InterruptedException {
        // The current network is kept so it can be restored after the offline check.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the page shows its error container instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryFragment all = seeAll(0, CategoryFragment.class);
        assertEquals(View.VISIBLE, all.emptyContainer.getVisibility());
        assertEquals(activity.getString(R.string.err_internet_not_connected),
                ((TextView) all.emptyContainer.findViewById(R.id.txt_connection_error)).getText().toString());

        // Back online, retry loads the first five; scrolling to their end asks for the sixth.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        all.emptyContainer.findViewById(R.id.btn_global_retry).performClick();
        await(() -> all.items.size() == 5);
        // Scrolling far past the end triggers the next-page load; the wait also needs isLoading to
        // be false, so the load has finished before the sixth item is read.
        all.recyclerView.scrollBy(0, 10000);
        await(() -> all.items.size() == 6 && !all.isLoading);
        assertEquals("Kids", all.items.get(5).name);

        // A search from the Categories tab opens the categories matching it.
        activity.bottomNavLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment list = (SearchFragment) activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
        await(() -> !list.itemList.isEmpty());
        search(list, "fo");
        CategoryFragment found = (CategoryFragment) activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
        assertEquals(activity.getString(R.string.tag_search), found.getTag());
        await(() -> found.items.size() == 1);
        assertEquals("Folk", found.items.get(0).name);
    }

    @Test
    public void albumsPageLoadsItsSecondPageByScrolling() throws InterruptedException {
        AlbumsFragment albums = seeAll(1, AlbumsFragment.class);
        // Five on the first page, then one more after scrolling to the end.
        await(() -> albums.itemList.size() == 5);
        albums.recyclerView.scrollBy(0, 10000);
        await(() -> albums.itemList.size() == 6);
    }

    @Test
    public void afterASearchTheAlbumsTabAndSeeAllListEverythingAndTheAlbumsSearchOpensTheAlbumSearch() throws InterruptedException {
        // Drawer row 9 opens the latest songs; searching there first checks that an earlier query
        // doesn't narrow the album lists that follow.
        RecentSongsFragment latest = (RecentSongsFragment) drawer(9);
        await(() -> !latest.itemList.isEmpty());
        search(latest, "rain");

        activity.bottomNavLayout.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        online.AlbumsFragment albums = (online.AlbumsFragment) activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
        // The albums tab still pages 5 then 6, unfiltered by "rain"; searching from the toolbar
        // then opens an AlbumsFragment tagged tag_search.
        await(() -> albums.items.size() == 5);
        albums.recyclerView.scrollBy(0, 10000);
        await(() -> albums.items.size() == 6);
        EditText field = (EditText) searchField().getChildAt(0);
        field.setText("drum");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        AlbumsFragment found = (AlbumsFragment) activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
        assertEquals(activity.getString(R.string.tag_search), found.getTag());
        await(() -> found.itemList.size() == 1);
        assertEquals("Village Drums", ((model.AlbumItem) found.itemList.get(0)).name);

        activity.bottomNavLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on tab 0, the playlists see-all page also shows all three playlists.
        PlaylistFragment playlists = seeAll(3, PlaylistFragment.class);
        await(() -> playlists.items.size() == 3);
    }

    @Test
    public void playlistsGridOpensTheTappedPlaylistsSongs() throws InterruptedException {
        PlaylistFragment playlists = seeAll(3, PlaylistFragment.class);
        await(() -> playlists.items.size() == 3);
        // A real down and up on item 1 must start AudioByIDActivity carrying the playlist type and
        // that item's name.
        tap(playlists.recyclerView, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioByIDActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.playlist), opened.getStringExtra("type"));
        assertEquals("Party Time", opened.getStringExtra("name"));
    }

    @Test
    public void latestSongsSearchOpensTheSongSearchThatPlaysTheTappedResultAndBackRestoresLatest() throws InterruptedException {
        RecentSongsFragment latest = (RecentSongsFragment) drawer(9);
        // The drawer row also sets the action bar title to the latest tag.
        assertEquals(activity.getString(R.string.tag_latest), activity.getActionBar().getTitle().toString());
        await(() -> !latest.itemList.isEmpty());
        search(latest, "e");
        SearchSongFragment search = (SearchSongFragment) activity.fragmentManager.getFragments().get(activity.fragmentManager.getFragments().size() - 1);
        assertEquals(activity.getString(R.string.tag_search_songs), search.getTag());
        // The song search pages 5, then 9, and a third scroll finds no more and sets isOver.
        await(() -> search.itemList.size() == 5);
        search.recyclerView.scrollBy(0, 10000);
        await(() -> search.itemList.size() == 9 && !search.isLoading);
        search.recyclerView.scrollBy(0, 10000);
        await(() -> search.isOver);

        // A search typed in place after the list reached its end pages again.
        search(search, "a");
        // After the new query the list is scrolled again and must reach 8 results, so isOver no
        // longer blocks paging.
        search.recyclerView.scrollBy(0, 10000);
        await(() -> search.itemList.size() == 8);

        // A search in the song search, once its results have paged, runs in place and shows them.
        search(search, "rain");
        // Both the count and the title are checked, so results left over from "a" can't pass.
        await(() -> search.itemList.size() == 1 && ((MediaItem2) search.itemList.get(0)).title.equals("First Rain"));
        assertTrue(search.recyclerView.isShown());
        // Clicking the first row must make it the current item of AppConfig's queue and send
        // ACTION_PLAY to PlayerService.
        search.recyclerView.getChildAt(0).performClick();
        assertEquals("First Rain", AppConfig.mediaItems.get(AppConfig.currentIndex).title);
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals("action.ACTION_PLAY", play.getAction());

        // Back pops the search; latest must be visible again with its title, and drawer row 9 must
        // still be selected.
        activity.onBackPressed();
        assertTrue(latest.getView().isShown());
        assertEquals(activity.getString(R.string.tag_latest), activity.getActionBar().getTitle().toString());
        assertTrue(activity.navigationView.getChildAt(9).isSelected());
    }

    @Test
    public void trendingListsTheMostPlayedSongsAndPlaysTheTappedOne() throws InterruptedException {
        // Drawer row 10 is trending; its first item is the most played song, and tapping the
        // second sets the queue under the playlist id FragmentAllSongs.
        SongsFragment trending = (SongsFragment) drawer(10);
        await(() -> !trending.items.isEmpty());
        assertEquals("City Lights", ((MediaItem2) trending.items.get(0)).title);
        trending.recyclerView.getChildAt(1).performClick();
        assertEquals(trending.items.get(1), AppConfig.mediaItems.get(AppConfig.currentIndex));
        assertEquals("FragmentAllSongs", AppConfig.playlistId);
    }

    @Test
    public void favouriteListsTheSignedInUsersFavourites() throws Exception {
        // Signs in user 1 in the stored settings, then marks song 11 as a favourite directly
        // through the server before opening drawer row 11.
        new AppSettings(activity).setLogin(new JSONObject().put("id", "1").put("name", "Demo User"));
        String mark = RandomUtils.postRequest(new ApiHelper(null).getApiRequest("post_favourite", 1, "11", "", "", "", "1", "", "", "", "", "", "", "", null));
        try {
            assertTrue(mark.contains("Added to favourites"));
            SongListFragment favourites = (SongListFragment) drawer(11);
            await(() -> favourites.itemList.size() == 1);
            assertEquals("Temple Bells", ((MediaItem2) favourites.itemList.get(0)).title);
        } finally {
            // This runs even when an assertion fails, sending the identical post_favourite for
            // song 11 a second time after the checks.
            RandomUtils.postRequest(new ApiHelper(null).getApiRequest("post_favourite", 1, "11", "", "", "", "1", "", "", "", "", "", "", "", null));
        }
    }

    @Test
    public void typingFiltersTheCategoryGrid() throws InterruptedException {
        CategoryFragment categories = seeAll(0, CategoryFragment.class);
        await(() -> categories.items.size() == 5);
        ((EditText) searchField().getChildAt(0)).setText("fo");
        // Typing without submitting filters the adapter's copy down to Folk, while the page's own
        // items keep all five.
        await(() -> categories.adapter.items.size() == 1);
        assertEquals("Folk", categories.adapter.items.get(0).name);
    }
}
