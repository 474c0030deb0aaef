package fetch;

import android.content.res.AssetManager;

/** Stand-in for the image loader's asset path fetcher. */
public final class AssetDataFetcher implements DataFetcher, SourceFetcher {
    public AssetDataFetcher(AssetManager assetManager, String path, int kind) {
    }
}
