/*
 * Starts MainActivity on its home page before each test and waits for the home list. The tests
 * check the server's sections, the see-all link opening the full artists page, and a long press on
 * an artist opening its songs through a menu. They also check the order in which back presses act:
 * drawer, panel, page, then the exit dialog. Sections are found by their title among the rows that
 * rv_home has laid out.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.browse.ArtistsFragment;
import config.AppConfig;

import lantevik.tamilaudiopro.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void startOnHome() throws InterruptedException {
        // The browse pages list what matches the last search; other tests may leave one behind.
        AppConfig.searchQuery = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A filled home list means the sections have arrived from the server.
        await(() -> !activity.homeFragment.homeList.isEmpty());
    }

    /**
     * Tries up to 500 times at 10 ms, idling the main looper so results posted from background
     * threads are handled; fails after about five seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row of the home section with this title. */
    private View section(String title) {
        RecyclerView home = activity.findViewById(R.id.rv_home);
        // Only rows that are laid out are children, so a section scrolled off screen is reported
        // as missing.
        for (int i = 0; i < home.getChildCount(); i++) {
            View row = home.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_section_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("No section " + title);
    }

    @Test
    public void startsOnHomeWithTheServersSections() {
        assertEquals(activity.getString(R.string.title_home), activity.getActionBar().getTitle().toString());
        // Five section rows must be laid out, one per section the server returns.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.rv_home)).getChildCount());
        RecyclerView artists = section("Artists").findViewById(R.id.rv_section);
        assertEquals("Meena Raghavan", ((TextView) artists.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView albums = section("New albums").findViewById(R.id.rv_section);
        assertEquals("Temple Bells", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void seeAllOpensTheFullList() throws InterruptedException {
        section("Artists").findViewById(R.id.tv_section_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = activity.fragmentManager.getFragments();
        // The page just added is last in getFragments, and its tag must be the artist text.
        ArtistsFragment artists = (ArtistsFragment) pages.get(pages.size() - 1);
        assertEquals(activity.getString(R.string.artist), artists.getTag());
        await(() -> !artists.itemList.isEmpty());
        assertEquals(4, artists.itemList.size());
        // The home page stays in the manager and is only hidden under the artists page.
        assertFalse(activity.homeFragment.getView().isShown());
    }

    @Test
    public void longPressOnAnArtistOpensItsSongs() {
        RecyclerView artists = section("Artists").findViewById(R.id.rv_section);
        View second = artists.getChildAt(1);
        // The touch point lies 5 px inside the second item's top-left corner; getLeft and getTop
        // are relative to the list, which receives the event.
        float x = second.getLeft() + 5f;
        float y = second.getTop() + 5f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, and a second of looper time passes so the
        // long-press timeout fires.
        artists.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // Item 1 of the menu must be the artist entry, and clicking it opens that artist's songs.
        assertEquals(activity.getString(R.string.menu_artist), menu.getItems()[1].toString());
        menu.clickOnItem(1);

        Intent songs = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioByIDActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(activity.getString(R.string.menu_artist), songs.getStringExtra("type"));
        // The second artist's id must be "2".
        assertEquals("2", songs.getStringExtra("id"));
        assertEquals("Karthik Selvam", songs.getStringExtra("name"));
    }

    @Test
    public void backClosesTheDrawerCollapsesThePanelReturnsHomeAndOffersExit() {
        activity.drawerLayout.openDrawer(GravityCompat.START);
        // Each back press undoes one level; with the drawer open, the first press only closes it.
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.nav_view).isShown());

        activity.slidingPanel.setPanelState(PanelState.EXPANDED);
        activity.onBackPressed();
        // With the panel expanded and the drawer shut, back collapses the panel.
        assertEquals(PanelState.COLLAPSED, activity.slidingPanel.getPanelState());

        section("Artists").findViewById(R.id.tv_section_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.homeFragment.isActive());
        // With another page over home, back returns to home, shows it again and restores the home
        // title.
        activity.onBackPressed();
        assertTrue(activity.homeFragment.isActive());
        assertTrue(activity.homeFragment.getView().isShown());
        assertEquals(activity.getString(R.string.title_home), activity.getActionBar().getTitle().toString());

        // On home with nothing open, back asks to exit, and confirming finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(exit);
        assertEquals(activity.getString(R.string.exit_message), shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
