/*
 * Stateless static wrappers, each making one call to a newer platform API for SDK extension
 * versions, window inset animations and builders, or process exit records.
 */
package app.ui;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowInsetsCompatApi {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // typeMask may combine several WindowInsets.Type values; all of them receive the same
        // insets.
        builder.setInsets(typeMask, insets);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName) {
        // pid 0 selects every process of the package, and at most 10 of the most recent exit
        // records are returned.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static void doNothing() {
    }
}
