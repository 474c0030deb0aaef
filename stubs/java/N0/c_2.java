package N0;

import android.media.MediaCodec;

/** Stand-in for media3's codec input message parameters (minified). */
public final class c_2 {
    public int a;
    public int b;
    public int c;
    public MediaCodec.CryptoInfo d;
    public long e;
    public int f;
}
