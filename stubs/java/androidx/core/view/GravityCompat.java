package androidx.core.view;

import android.view.Gravity;

/** Stand-in for androidx.core's GravityCompat: the framework's relative gravity. */
public final class GravityCompat {
    public static final int START = Gravity.START;

    private GravityCompat() {
    }
}
