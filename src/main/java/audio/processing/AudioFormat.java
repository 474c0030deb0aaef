/*
 * An immutable value of sample rate, channel count and encoding, compared field by field.
 */
package audio.processing;

import java.util.Objects;

/** The PCM format a processor takes in or puts out; NOT_SET marks a processor that is unset or inactive. */
public final class AudioFormat {
    public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public AudioFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFormat)) {
            return false;
        }
        AudioFormat other = (AudioFormat) obj;
        // Two instances with the same three numbers are equal, and hashCode hashes the same
        // fields, so they work as map keys. Any (-1, -1, -1) instance equals NOT_SET.
        return sampleRate == other.sampleRate && channelCount == other.channelCount && encoding == other.encoding;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sampleRate, channelCount, encoding);
    }
}
