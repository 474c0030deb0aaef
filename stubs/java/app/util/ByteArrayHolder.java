package app.util;

/** Stand-in for media3's parsable byte array: its data. */
public final class ByteArrayHolder {
    public final byte[] data;

    public ByteArrayHolder(int size) {
        data = new byte[size];
    }
}
