/*
 * Checks the news list, which shows five posts a page with the newest first, and that a tap opens
 * the post in NewsWebActivity. It checks the web screen's title and its back presses through page
 * history. It also checks the offline empty state and its two buttons. await idles the main looper
 * once more after its condition holds, so the views match the final data.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;
import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The news list from the backend stand-in's six posts (five a page, newest first) and its web page. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
        // This extra idle lets the layout work posted after the data change run, so the recycler
        // view has its rows before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewsActivity firstPage(Intent intent) throws InterruptedException {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // Five posts make up the first page.
        await(() -> activity.newsList.size() == 5);
        return activity;
    }

    @Test
    public void scrollingToTheEndLoadsTheSecondPage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 6 is taken to be the news entry, so this depends on the drawer's item order.
        main.navigationView.getChildAt(6).performClick();
        NewsActivity activity = firstPage(shadowOf(main).getNextStartedActivity());
        assertEquals("New playlists", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        // Scrolling far past the last row triggers the load of the second page.
        activity.recyclerView.scrollBy(0, 100000);
        await(() -> activity.newsList.size() == 6);
        assertEquals("New album: Rain Melodies", activity.newsList.get(5).title);
        // Seven children: the six posts and one further row.
        assertEquals(7, activity.recyclerView.getChildCount());
    }

    @Test
    public void tapOpensThePage() throws InterruptedException {
        // Built without an intent, since the list needs no extras.
        NewsActivity activity = firstPage(null);
        activity.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), opened.getComponent().getClassName());
        // Row 1 is the second-newest post; its address is handed on in the "URL" extra.
        assertEquals("https://www.example.com/news/5", opened.getStringExtra("URL"));
    }

    @Test
    public void backStepsThroughThePageHistoryThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class).putExtra("URL", "https://www.example.com/news/1");
        ActivityController<NewsWebActivity> controller = Robolectric.buildActivity(NewsWebActivity.class, intent).setup();
        NewsWebActivity activity = controller.get();
        WebView webView = activity.webView;
        assertEquals("https://www.example.com/news/1", shadowOf(webView).getLastLoadedUrl());
        // Calls the chrome client as a loaded page would; the screen must copy the title into
        // titleView.
        webView.getWebChromeClient().onReceivedTitle(webView, "Rain Melodies");
        assertEquals("Rain Melodies", activity.titleView.getText().toString());
        // The page is shown, then a link on it is followed.
        shadowOf(webView).pushEntryToHistory("https://www.example.com/news/1");
        shadowOf(webView).pushEntryToHistory("https://www.example.com/news/1/more");
        // With two history entries, the first back press goes back inside the WebView instead of
        // closing the screen.
        activity.onBackPressed();
        assertEquals("https://www.example.com/news/1", webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        // At the first entry there is no page to go back to, so back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsTheMessageAndTheWayToOfflineMusic() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen treats the device as offline before making any
        // request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyContainer.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), ((TextView) activity.findViewById(R.id.emptyTitle)).getText().toString());
        assertEquals(activity.getString(R.string.err_internet_not_connected), ((TextView) activity.findViewById(R.id.emptyMessage)).getText().toString());
        // The left button leads to the downloads screen and the right button to offline music.
        activity.findViewById(R.id.btn_empty_left).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_empty_right).performClick();
        assertEquals(OfflineMusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
