package encoding;

import java.io.File;

/** Stand-in for the image loader's encoder. */
public interface Encoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
