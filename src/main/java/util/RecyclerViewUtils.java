/*
 * Two static helpers; logWithCode writes a warning whose text is the message followed directly by
 * the code, so "failed " and 404 give "failed 404".
 */
package util;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtils {

    /** A list whose size the screen sets, not its items: adding items doesn't re-measure it. */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }

    public static void logWithCode(int code, String message, String tag) {
        Log.w(tag, message + code);
    }
}
