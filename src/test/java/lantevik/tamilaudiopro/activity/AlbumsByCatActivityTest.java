/*
 * Opens the albums screen with a type text read from resources and an id, waits until its adapter
 * is set, then compares the album names in order. One test checks this for a category and for an
 * artist.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import lantevik.tamilaudiopro.R;
import model.AlbumItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The albums of a category and of an artist, against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsByCatActivityTest {

    private static List<String> albums(int type, String id) throws InterruptedException {
        // The type extra holds the resource's text, not its id, so the activity must compare
        // against the same string; name is required but not checked here.
        Intent intent = new Intent().putExtra("type", RuntimeEnvironment.getApplication().getString(type)).putExtra("id", id).putExtra("name", "x");
        AlbumsByCatActivity activity = Robolectric.buildActivity(AlbumsByCatActivity.class, intent).setup().get();
        // A set adapter marks the list as loaded; the loop tries up to 500 times at 10 ms, idling
        // the main looper so that responses posted from network threads are delivered.
        BooleanSupplier loaded = () -> activity.adapter != null;
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails after about five seconds without data instead of comparing an empty list.
        assertTrue(loaded.getAsBoolean());
        // The cast assumes albumList holds AlbumItem objects; only the names are compared, in list
        // order.
        return ((List<AlbumItem>) activity.albumList).stream().map(album -> album.name).collect(Collectors.toList());
    }

    @Test
    public void listsTheAlbumsOfACategoryAndOfAnArtist() throws InterruptedException {
        assertEquals(List.of("Morning Prayers", "Temple Bells"), albums(R.string.category, "1"));
        assertEquals(List.of("Silver Screen Hits", "Rain Melodies"), albums(R.string.artist, "2"));
    }
}
