package fetch;

/** Stand-in for the image loader's data fetcher. */
public interface DataFetcher {
}
