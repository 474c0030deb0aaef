package loader;

import android.net.Uri;

import fetch.DataFetcher;

/** Stand-in for the image loader's uri fetcher factory. */
public interface UriFetcherFactory {
    DataFetcher buildFetcher(Uri uri);
}
