package mediautil;

import android.os.Build;

/** Stand-in for media3's util: the platform API level. */
public final class Platform {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
