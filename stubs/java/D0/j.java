package D0;

/** Stand-in for media3's listener set event (minified). */
public interface j {
    void invoke(Object listener);
}
