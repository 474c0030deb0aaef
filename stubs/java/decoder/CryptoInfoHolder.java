package decoder;

import android.media.MediaCodec;

/** Stand-in for media3's crypto info: the platform crypto info. */
public class CryptoInfoHolder {
    public MediaCodec.CryptoInfo cryptoInfo;
}
