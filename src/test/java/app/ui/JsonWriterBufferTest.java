/*
 * Checks that readVarint keeps the high bytes of an eight-byte value.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonWriterBufferTest {

    @Test
    public void anEightByteVarintKeepsItsHighBytes() {
        byte[] input = {0x01, 0x02, 0, 0, 0, 0, 0, 0x03};
        JsonWriterBuffer reader = new JsonWriterBuffer(12, (byte) 0);
        // The lambda copies input at the same offset into the target, and value must end as the 8
        // bytes read.
        long value = reader.readVarint((target, offset, length, allowEnd) -> {
            System.arraycopy(input, offset, target, offset, length);
            return true;
        });
        assertEquals(0x02_0000_0000_0003L, value);
        assertEquals(8, reader.value);
    }
}
