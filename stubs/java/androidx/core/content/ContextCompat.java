package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for androidx.core's ContextCompat: the calls the code makes, on the framework Context. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
