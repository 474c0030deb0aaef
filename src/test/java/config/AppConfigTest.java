package config;

import static org.junit.Assert.assertEquals;

import java.util.List;
import model.MediaItem2;
import org.junit.Test;

public class AppConfigTest {

    private static MediaItem2 song(String id) {
        return new MediaItem2(id, "", "", "", "", "", id, "", "", "0", "0", "0", false);
    }

    /** "Add to queue" appends after the playing songs; a page that replaces the queue clears it first. */
    @Test
    public void addingToTheQueueKeepsWhatIsPlaying() {
        AppConfig.mediaItems.clear();
        AppConfig.addToPlaylist(List.of(song("a"), song("b")));
        AppConfig.currentIndex = 1;
        AppConfig.addToPlaylist(List.of(song("c")));
        assertEquals(3, AppConfig.mediaItems.size());
        assertEquals("b", AppConfig.mediaItems.get(AppConfig.currentIndex).id);
        assertEquals("c", AppConfig.mediaItems.get(2).id);
    }
}
