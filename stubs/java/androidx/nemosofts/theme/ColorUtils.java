package androidx.nemosofts.theme;

import android.content.Context;
import android.graphics.Color;

/** Stand-in for the maker's colour helper: the colours the code asks for. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int colorWhite(Context context) {
        return Color.WHITE;
    }
}
