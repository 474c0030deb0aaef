package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.activity's back dispatcher: it hands a back press to the last added
 * enabled callback, else to the fallback.
 */
public final class OnBackPressedDispatcher {
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Owner ignored: the callback stays, where androidx drops it once the owner is destroyed.
     */
    public void addCallback(Activity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
