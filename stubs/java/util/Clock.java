package util;

/** Stand-in for media3's clock. */
public interface Clock {
}
