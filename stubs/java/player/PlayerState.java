package player;

import android.os.SystemClock;

import analytics.AnalyticsCollector;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player the playback service plays through: a device that keeps its media item, position and play state and reports them to its listeners; no sound is made. */
public class PlayerState {

    public interface Listener {
        void onPlayerStateChanged(PlayerState player);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private String mediaItem;
    private boolean playWhenReady;
    private long position;
    private long playingSince;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Takes the item to play (its uri) and starts it from the beginning. */
    public void setMediaItem(String uri) {
        mediaItem = uri;
        position = 0;
        playingSince = SystemClock.elapsedRealtime();
        report();
    }

    public String getMediaItem() {
        return mediaItem;
    }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        position = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        playWhenReady = play;
        report();
    }

    public boolean playWhenReady() {
        return playWhenReady;
    }

    /** The media library's analytics collector, which its library-side callers read. */
    public AnalyticsCollector analytics;

    /** The media library's current timeline (a plain body: no timeline is kept). */
    public Object snapshot() {
        return null;
    }

    /** The audio focus hook of the media library's player (a plain body: no focus is handled here). */
    public void applyFocus(int command, int reason, boolean playWhenReady) {
    }

    /** Playing means it has an item and is told to play. */
    public boolean isPlaying() {
        return playWhenReady && mediaItem != null;
    }

    /** While playing, the position runs on the system clock. */
    public long getCurrentPosition() {
        return isPlaying() ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        playingSince = SystemClock.elapsedRealtime();
        report();
    }

    private void report() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(this);
        }
    }
}
