package E0;

/** Stand-in for media3's SEI message consumer (minified). */
public interface n_2 {
    void c(long presentationTimeUs, D0.u_2 seiBuffer);
}
