package ads;

/** The listener an album grid may be given for its taps. */
public interface AlbumClickListener {
}
