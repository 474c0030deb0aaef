package loader;

import android.content.res.AssetManager;

import fetch.DataFetcher;

/** Stand-in for the image loader's asset fetcher factory. */
public interface AssetFetcherFactory {
    DataFetcher openAsset(AssetManager assetManager, String path);
}
