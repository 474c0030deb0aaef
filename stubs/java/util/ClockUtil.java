package util;

import android.os.Build;

/** Stand-in for media3's util: the SDK level and ms to us conversion. */
public final class ClockUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private ClockUtil() {
    }

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
