package audio;

import android.os.Handler;

/** Stand-in for media3's audio renderer: its event dispatcher. */
public class AudioPlayer {
    public EventDispatcher eventDispatcher;

    public static final class EventDispatcher {
        public Handler handler;
    }
}
