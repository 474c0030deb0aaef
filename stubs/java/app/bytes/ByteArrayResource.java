package app.bytes;

import app.resource.ResourceHolder;

/** Stand-in for the image loader's byte array resource. */
public final class ByteArrayResource implements ResourceHolder {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // No null check here; Glide's BytesResource rejects null bytes.
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
