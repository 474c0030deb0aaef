/*
 * Checks how a request task reports a failed post. ApiHelper builds the request, RatingRequestTask
 * posts it, and a listener records each callback into calls in order. The listener records start,
 * then a success,verifyStatus,message line, then the list, so a complete run leaves three entries.
 * The server.url property points at an unused local port during the test and is restored
 * afterwards.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import helper.ApiHelper;
import java.util.ArrayList;
import java.util.List;
import listeners.ItemLoadListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Requests built by ApiHelper, posted by the tasks to the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    /**
     * An activity that is only created, without running setup, is enough context for building
     * requests.
     */
    private final ApiHelper api = new ApiHelper(Robolectric.buildActivity(Activity.class).get());
    private final List<Object> calls = new ArrayList<>();

    /**
     * onStart adds one entry and onLoadResult adds two (the joined status text, then the list),
     * which the test reads back at indexes 1 and 2.
     */
    private final ItemLoadListener listListener = new ItemLoadListener() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
            calls.add(success + "," + verifyStatus + "," + message);
            calls.add(list);
        }
    };

    private void awaitCalls(int count) throws InterruptedException {
        // Polls for about 5 s, idling the main looper so that callbacks posted there run.
        // assertEquals also fails the test if more calls than expected arrive.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, calls.size());
    }

    @Test
    public void unreachableServerAnswersFailure() throws Exception {
        String url = System.getProperty("server.url");
        // Port 1 on the loopback address normally has nothing listening, so the connection is
        // refused quickly.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            // Builds the news_list request for page 1 with every text field empty and null as the
            // last argument. null is also passed to execute.
            new RatingRequestTask(listListener, api.getApiRequest("news_list", 1, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(null);
            awaitCalls(3);
        } finally {
            // Restores the property, or clears it if it was unset before, so later tests see their
            // own server.
            if (url == null) System.clearProperty("server.url"); else System.setProperty("server.url", url);
        }
        // A success value of 0 marks the failure, and the list delivered with it is empty.
        assertTrue(((String) calls.get(1)).startsWith("0,"));
        assertTrue(((List<?>) calls.get(2)).isEmpty());
    }
}
