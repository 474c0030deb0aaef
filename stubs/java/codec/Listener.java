package codec;

import android.os.Bundle;

import decoder.CryptoInfoHolder;

/** Stand-in for media3's codec buffer enqueuer. */
public interface Listener {
    void start();

    void flush();

    void shutdown();

    void teardown();

    void queueBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureBuffer(int index, CryptoInfoHolder info, long presentationTimeUs, int flags);

    void setCodecParameters(Bundle parameters);
}
