/*
 * Tests AudioProcessorChain with a scaling processor. configure picks the active stages, flush
 * applies a pending format, and queueInput runs samples through each active stage in order. The
 * tests also check end of stream, refused formats and reset. Each test configures, then flushes,
 * before queueing input.
 */
package audio.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import collect.ProcessorListSource;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import org.junit.Test;

public class AudioProcessorChainTest {
    private static final AudioFormat PCM_16 = new AudioFormat(44100, 1, 2);

    /** Multiplies 16-bit samples by a factor; a factor of 1 leaves it inactive. */
    static final class ScaleProcessor extends BaseAudioProcessor {
        private final int factor;

        ScaleProcessor(int factor) {
            this.factor = factor;
        }

        @Override
        public AudioFormat onConfigure(AudioFormat input) throws UnhandledAudioFormatException {
            // Any encoding but 2 is refused, which the tests use for the unhandled-format case.
            if (input.encoding != 2) {
                throw new UnhandledAudioFormatException(input);
            }
            return factor == 1 ? AudioFormat.NOT_SET : input;
        }

        @Override
        public void queueInput(ByteBuffer input) {
            if (!input.hasRemaining()) {
                return;
            }
            // The output holds as many bytes as the input, two per sample.
            ByteBuffer out = replaceOutputBuffer(input.remaining());
            while (input.hasRemaining()) {
                // Products are cast back to short and wrap: 20000 × 2 = 40000 becomes −25536.
                out.putShort((short) (input.getShort() * factor));
            }
            // Flipping makes the written samples readable from the start.
            out.flip();
        }
    }

    private static ByteBuffer samples(int... values) {
        // A direct buffer in native byte order, flipped so the samples are ready to be read.
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putShort((short) value);
        }
        buffer.flip();
        return buffer;
    }

    private static int[] read(ByteBuffer buffer) {
        int[] values = new int[buffer.remaining() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = buffer.getShort();
        }
        return values;
    }

    @Test
    public void samplesRunThroughEveryActiveStage() throws Exception {
        AudioProcessorChain chain = new AudioProcessorChain(new ProcessorListSource<>(List.of(new ScaleProcessor(2), new ScaleProcessor(-1))));
        assertEquals(PCM_16, chain.configure(PCM_16));
        // flush after configure puts the new format into effect before any input is queued.
        chain.flush();
        ByteBuffer input = samples(1, 2, -300);
        chain.queueInput(input);

        assertFalse(input.hasRemaining());
        assertEquals(2, chain.activeProcessors.size());
        // 1, 2 and −300 are doubled, then negated, giving −2, −4 and 600, read from the last
        // active stage's output.
        org.junit.Assert.assertArrayEquals(new int[] {-2, -4, 600}, read(chain.outputBuffers[chain.getLastIndex()]));
        assertFalse(chain.isEnded());

        chain.queueEndOfStream();
        // After end of stream, queueing an empty buffer moves the chain on until it reports ended.
        chain.queueInput(AudioProcessor.EMPTY_BUFFER);
        assertTrue(chain.isEnded());
    }

    @Test
    public void aNewFormatWaitsForTheFlush() throws Exception {
        ScaleProcessor scale = new ScaleProcessor(2);
        AudioProcessorChain chain = new AudioProcessorChain(new ProcessorListSource<>(List.of(scale)));
        chain.configure(PCM_16);
        chain.flush();
        AudioFormat stereo = new AudioFormat(48000, 2, 2);
        // A second configure leaves the processor's output format as it was until the next flush.
        chain.configure(stereo);
        assertEquals(PCM_16, scale.outputFormat);
        chain.flush();
        assertEquals(stereo, scale.outputFormat);
    }

    @Test
    public void unsetOrUnhandledFormatIsRefused() {
        AudioProcessorChain chain = new AudioProcessorChain(new ProcessorListSource<>(List.of(new ScaleProcessor(2))));
        // Both an unset format and one that ScaleProcessor refuses must throw from configure.
        assertThrows(UnhandledAudioFormatException.class, () -> chain.configure(AudioFormat.NOT_SET));
        assertThrows(UnhandledAudioFormatException.class, () -> chain.configure(new AudioFormat(44100, 1, 4)));
    }

    @Test
    public void inactiveProcessorIsPassedOver() throws Exception {
        AudioProcessorChain chain = new AudioProcessorChain(new ProcessorListSource<>(List.of(new ScaleProcessor(1), new ScaleProcessor(3))));
        assertEquals(PCM_16, chain.configure(PCM_16));
        chain.flush();
        // The factor-1 stage reports NOT_SET and drops out, so only the tripling stage is active
        // and its output sits at index 0: 5 becomes 15 and −7 becomes −21.
        assertEquals(1, chain.activeProcessors.size());
        chain.queueInput(samples(5, -7));
        org.junit.Assert.assertArrayEquals(new int[] {15, -21}, read(chain.outputBuffers[0]));

        chain.reset();
        assertEquals(-1, chain.getLastIndex());
    }
}
