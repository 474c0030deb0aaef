package logging;

import android.util.Log;

/** Stand-in for media3's log: logs an error. */
public final class NonFatal {
    private NonFatal() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
