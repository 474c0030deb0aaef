package fetch;

/** Stand-in for the image loader's data fetcher of file descriptors. */
public interface SourceFetcher {
}
