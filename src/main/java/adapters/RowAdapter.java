package adapters;

/**
 * The adapter type that NativeAdHolder names for its row; no screen fills that row.
 */
public class RowAdapter {
}
