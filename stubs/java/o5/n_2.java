package o5;

/** Stand-in for DataTransport's metrics mapper (minified). */
public final class n_2 {
    public n_2(int kind) {
    }
}
