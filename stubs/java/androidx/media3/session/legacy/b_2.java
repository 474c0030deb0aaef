package androidx.media3.session.legacy;

import android.app.Activity;

/**
 * Stand-in for the outlined window set-up helpers every screen calls first ({@code z}, {@code A},
 * and {@code C} on the edit form). Nothing in the callers depends on what they do to the window, so
 * they leave it as the theme sets it.
 */
public final class b_2 {
    private b_2() {
    }

    public static void z(Activity activity) {
    }

    public static void A(Activity activity) {
    }

    public static void C(Activity activity) {
    }
}
