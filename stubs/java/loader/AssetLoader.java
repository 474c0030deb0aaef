package loader;

import android.content.res.AssetManager;

/** Stand-in for the image loader's asset uri loader. */
public final class AssetLoader implements Decoder {
    public AssetLoader(int kind, AssetManager assetManager, Object factory) {
    }
}
