package mediasource;

/** Stand-in for media3's load event info and media load data. */
public class LoadInfo {
}
