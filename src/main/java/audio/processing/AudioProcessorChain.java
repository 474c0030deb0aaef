/*
 * Runs a fixed list of audio processors as a pipeline. configure threads a format through every
 * processor, flush keeps only the active ones and gives each an output slot, and queueInput feeds
 * every active stage from the slot before it until no data moves. No input reaches any stage until
 * flush has built that list.
 */
package audio.processing;

import util.Assertions;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import collect.ProcessorList;
import collect.ProcessorListSource;

public final class AudioProcessorChain {

    public final ProcessorList processors;
    public final ArrayList activeProcessors;
    public boolean ended;
    public ByteBuffer[] outputBuffers;

    public AudioProcessorChain(ProcessorListSource processors) {
        this.processors = processors;
        this.activeProcessors = new ArrayList<>();
        this.outputBuffers = new ByteBuffer[0];
        this.ended = false;
    }

    public final AudioFormat configure(AudioFormat inputFormat) throws UnhandledAudioFormatException {
        // NOT_SET is refused up front because processors return it to mean inactive.
        if (inputFormat.equals(AudioFormat.NOT_SET)) {
            throw new UnhandledAudioFormatException(inputFormat);
        }
        AudioFormat audioFormat = inputFormat;
        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor audioProcessor = (AudioProcessor) this.processors.get(i);
            AudioFormat outputFormat = audioProcessor.configure(audioFormat);
            // An inactive processor leaves the format unchanged; an active one must report a real
            // format, which the next processor receives. Example: A active turning F1 into F2 and
            // B inactive gives F2.
            if (audioProcessor.isActive()) {
                Assertions.checkState(!outputFormat.equals(AudioFormat.NOT_SET));
                audioFormat = outputFormat;
            }
        }
        return audioFormat;
    }

    public final void flush() {
        activeProcessors.clear();
        this.ended = false;
        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor audioProcessor = (AudioProcessor) this.processors.get(i);
            // Every processor is flushed, inactive ones included, but only active ones join the
            // pipeline, in list order.
            audioProcessor.flush();
            if (audioProcessor.isActive()) {
                activeProcessors.add(audioProcessor);
            }
        }
        this.outputBuffers = new ByteBuffer[activeProcessors.size()];
        for (int index = 0; index <= getLastIndex(); index++) {
            this.outputBuffers[index] = ((AudioProcessor) activeProcessors.get(index)).getOutput();
        }
    }

    public final int getLastIndex() {
        return outputBuffers.length - 1;
    }

    public final boolean isEnded() {
        // True only after end of stream was queued, the last stage has ended and its slot has been
        // fully read.
        return ended && ((AudioProcessor) activeProcessors.get(getLastIndex())).isEnded() && !outputBuffers[getLastIndex()].hasRemaining();
    }

    /**
     * The caller's end of stream goes to the first active stage; queueInput passes it on stage by
     * stage, and isEnded turns true once the last stage has ended and been drained. Like isEnded,
     * it requires at least one active processor.
     */
    public final void queueEndOfStream() {
        if (!ended) {
            ended = true;
            ((AudioProcessor) activeProcessors.get(0)).queueEndOfStream();
        }
    }

    public final boolean hasActiveProcessors() {
        return !this.activeProcessors.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain audioProcessorChain = (AudioProcessorChain) obj;
        // Equality compares processor instances by identity, position by position.
        if (processors.size() != audioProcessorChain.processors.size()) {
            return false;
        }
        for (int i = 0; i < processors.size(); i++) {
            if (processors.get(i) != audioProcessorChain.processors.get(i)) {
                return false;
            }
        }
        return true;
    }

    public final void queueInput(ByteBuffer inputBuffer) {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = 0; i <= getLastIndex(); i++) {
                // A stage runs only once its slot has been read, so output never piles up in one
                // place.
                if (!outputBuffers[i].hasRemaining()) {
                    AudioProcessor audioProcessor = (AudioProcessor) this.activeProcessors.get(i);
                    // An ended stage with a read slot passes end of stream to the next stage; the
                    // last one has no successor.
                    if (audioProcessor.isEnded()) {
                        if (!outputBuffers[i].hasRemaining() && i < getLastIndex()) {
                            ((AudioProcessor) this.activeProcessors.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        // Stage 0 reads the caller's buffer, or EMPTY_BUFFER once that is drained
                        // so it is still called with no new data; later stages read the previous
                        // slot.
                        ByteBuffer byteBuffer = i > 0 ? this.outputBuffers[i - 1] : inputBuffer.hasRemaining() ? inputBuffer : AudioProcessor.EMPTY_BUFFER;
                        long remaining = byteBuffer.remaining();
                        audioProcessor.queueInput(byteBuffer);
                        this.outputBuffers[i] = audioProcessor.getOutput();
                        // Another pass runs whenever a stage consumed bytes or left output, so the
                        // loop stops only when a full pass moves nothing.
                        changed |= (remaining - ((long) byteBuffer.remaining()) > 0 || this.outputBuffers[i].hasRemaining()) ? true : false;
                    }
                }
            }
        }
    }

    /**
     * Returns every processor to the unconfigured state. With no active processors and
     * outputBuffers empty, the chain looks inactive until the next flush.
     */
    public final void reset() {
        for (int i = 0; i < this.processors.size(); i++) {
            AudioProcessor audioProcessor = (AudioProcessor) this.processors.get(i);
            audioProcessor.flush();
            audioProcessor.reset();
        }
        activeProcessors.clear();
        this.outputBuffers = new ByteBuffer[0];
        this.ended = false;
    }

    @Override
    public final int hashCode() {
        return processors.hashCode();
    }
}
