package androidx.activity.result;

import android.content.Intent;

/** Stand-in for androidx.activity's activity result: {@code b} the result code, {@code c} the data. */
public final class ActivityResult {
    public final int b;
    public final Intent c;

    public ActivityResult(int resultCode, Intent data) {
        b = resultCode;
        c = data;
    }
}
