package player;

import mediacommon.AudioAttrs;

/** Stand-in for media3's audio focus manager: what its focus listener reads and calls. */
public class AudioFocusManager {
    public AudioAttrs attributes;
    public PlayerLink playerLink;

    public void setFocusState(int focusState) {
    }

    public void abandonFocus() {
    }
}
