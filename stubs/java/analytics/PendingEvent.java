package analytics;

import androidx.media3.common.b_2;

import player.DecoderInfo;

/** Stand-in for media3's queued analytics event for an input format change. */
public final class PendingEvent {
    public PendingEvent(EventTime eventTime, b_2 format, DecoderInfo decoderInfo, int kind) {
    }
}
