package media;

/** Stand-in for a library listener the other delegate implements; the app's interfaces hold its calls. */
public interface MediaListener {
}
