/*
 * Base for processors that configure in two steps, with pending formats promoted to live ones on
 * flush. Output is handed out once: getOutput returns the current buffer and swaps in
 * EMPTY_BUFFER. Subclasses get replaceOutputBuffer, which reuses one direct buffer while it is
 * large enough.
 */
package audio.processing;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public ByteBuffer buffer;
    public AudioFormat inputFormat;
    public boolean inputEnded;
    public AudioFormat outputFormat;
    public ByteBuffer outputBuffer;
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;

    public BaseAudioProcessor() {
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputFormat = AudioFormat.NOT_SET;
        this.outputFormat = AudioFormat.NOT_SET;
        this.pendingInputFormat = AudioFormat.NOT_SET;
        this.pendingOutputFormat = AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        // Ended means end of stream was queued and the last output was taken by getOutput.
        return inputEnded && outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // The new formats wait in the pending fields and take effect on the next flush.
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = onConfigure(inputAudioFormat);
        // isActive reads the pending output format, so an onConfigure result of NOT_SET makes the
        // processor inactive at once, before any flush.
        return isActive() ? pendingOutputFormat : AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = outputBuffer;
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    public void onQueueEndOfStream() {
    }

    @Override
    public final void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
        // The pending formats of the last configure take effect.
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
        onFlush();
    }

    public void onFlush() {
    }

    public abstract AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException;

    public void onReset() {
    }

    @Override
    public boolean isActive() {
        return pendingOutputFormat != AudioFormat.NOT_SET;
    }

    public final ByteBuffer replaceOutputBuffer(int length) {
        // The buffer grows only when too small; clear sets its limit to capacity, not length, and
        // output returned earlier must be read before the next call. Example: capacity 4096 and
        // length 1024 reuses the buffer.
        if (buffer.capacity() < length) {
            buffer = ByteBuffer.allocateDirect(length).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) buffer).clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    @Override
    public final void reset() {
        // Flushing first clears output and the ended flag; then every format returns to NOT_SET
        // and the buffer is dropped.
        flush();
        buffer = AudioProcessor.EMPTY_BUFFER;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        pendingInputFormat = AudioFormat.NOT_SET;
        pendingOutputFormat = AudioFormat.NOT_SET;
        onReset();
    }
}
