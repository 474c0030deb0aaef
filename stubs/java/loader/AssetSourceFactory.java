package loader;

import android.content.res.AssetManager;

import fetch.SourceFetcher;

/** Stand-in for the image loader's asset fetcher factory for file descriptors. */
public interface AssetSourceFactory {
    SourceFetcher createFontProvider(AssetManager assetManager, String path);
}
