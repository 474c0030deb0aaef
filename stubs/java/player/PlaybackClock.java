package player;

import common.PlaybackParameters;

/** Stand-in for media3's media clock. */
public interface PlaybackClock {
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    long getCurrentPositionMs();

    boolean isRunning();
}
