package support;

import android.content.Context;

/** Stand-in for a library's holder of a context. */
public final class ContextHolder {
    public ContextHolder(Context context) {
    }
}
