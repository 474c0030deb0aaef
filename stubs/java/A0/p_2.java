package A0;

/** Stand-in for media3's flag set builder (minified). */
public final class p_2 {
    public p_2(int initialFlags) {
    }

    public q_2 g() {
        return new q_2();
    }
}
