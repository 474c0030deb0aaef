/*
 * Carries the rejected format and builds its message from the format's three fields. The format
 * must not be null, because the message reads it before the field is set.
 */
package audio.processing;

/** Thrown when a processor or the chain is configured with a format it can't take. */
public final class UnhandledAudioFormatException extends Exception {
    public final AudioFormat inputAudioFormat;

    public UnhandledAudioFormatException(AudioFormat inputAudioFormat) {
        super("Unhandled input format: " + inputAudioFormat.sampleRate + " Hz, " + inputAudioFormat.channelCount + " channels, encoding " + inputAudioFormat.encoding);
        this.inputAudioFormat = inputAudioFormat;
    }
}
