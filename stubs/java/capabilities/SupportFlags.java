package capabilities;

/** Stand-in for media3's renderer capabilities: packs the support flags. */
public final class SupportFlags {
    private SupportFlags() {
    }

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
