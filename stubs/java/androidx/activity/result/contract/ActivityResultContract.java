package androidx.activity.result.contract;

import android.app.Activity;

/** Stand-in for androidx.activity's result contract: how a launch asks the host for its result. */
public abstract class ActivityResultContract {
    public abstract void launch(Activity host, Object input, int requestCode);
}
