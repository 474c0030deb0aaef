package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.listener.RequestListener;
import helper.ApiHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import listeners.ItemLoadListener;
import model.GenreItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Requests built by ApiHelper, posted by the tasks to the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private final ApiHelper api = new ApiHelper(Robolectric.buildActivity(Activity.class).get());
    private final List<Object> calls = new ArrayList<>();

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
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, calls.size());
    }

    @Test
    public void searchedCategoryPageArrivesAsModels() throws Exception {
        new RatingRequestTask(listListener, api.getApiRequest("cat_list", 1, "", "", "folk", "", "", "", "", "", "", "", "", "search", null), 0).execute(null);
        assertEquals("start", calls.get(0));
        awaitCalls(3);
        assertEquals("1,1,", calls.get(1));
        List<?> list = (List<?>) calls.get(2);
        assertEquals(1, list.size());
        GenreItem category = (GenreItem) list.get(0);
        assertEquals("2", category.id);
        assertEquals("Folk", category.name);
    }

    @Test
    public void refusedRequestReachesTheErrorPath() throws Exception {
        new RatingRequestTask(listListener, api.getApiRequest("user_profile", 0, "", "", "", "", "no-such-user", "", "", "", "", "", "", "", null)).execute(null);
        awaitCalls(3);
        assertEquals("1,-1,User not found", calls.get(1));
        assertTrue(((List<?>) calls.get(2)).isEmpty());
    }

    @Test
    public void unreachableServerAnswersFailure() throws Exception {
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            new RatingRequestTask(listListener, api.getApiRequest("news_list", 1, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(null);
            awaitCalls(3);
        } finally {
            if (url == null) System.clearProperty("server.url"); else System.setProperty("server.url", url);
        }
        assertTrue(((String) calls.get(1)).startsWith("0,"));
        assertTrue(((List<?>) calls.get(2)).isEmpty());
    }

    @Test
    public void fileTravelsWithTheRequest() throws Exception {
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        new ImageUploadTask(new RequestListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onEnd(String status, String state, String message) {
                calls.add(status + "," + state + "," + message);
            }
        }, api.getApiRequest("user_images_update", 0, "", "", "", "", "1", "", "", "", "", "", "", "", image), 1).execute(null);
        awaitCalls(2);
        assertEquals("1,1,Image updated", calls.get(1));
    }
}
