package fetch;

import android.content.ContentResolver;
import android.net.Uri;

/** Stand-in for the image loader's local uri fetcher. */
public final class UriDataFetcher implements DataFetcher {
    public UriDataFetcher(ContentResolver contentResolver, Uri uri, int kind) {
    }
}
