package A0;

import androidx.media3.common.Metadata;

/** Stand-in for media3's player listener (minified): the callbacks the code sends. */
public interface L_2 {
    void onMediaMetadataChanged(E_2 mediaMetadata);

    void onAudioAttributesChanged(g_2 audioAttributes);

    void onCues(C0.c_2 cueGroup);

    void onMetadata(Metadata metadata);
}
