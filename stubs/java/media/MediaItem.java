package media;

/** Stand-in for DivKit's template. */
public class MediaItem {
}
