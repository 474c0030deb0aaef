package Z0;

/** Stand-in for media3's CEA caption utility (minified). */
public final class a_2 {
    public static void d(long presentationTimeUs, D0.u_2 seiBuffer, H_2[] outputs) {
    }
}
