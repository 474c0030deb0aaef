package app.ui;

import androidx.activity.OnBackPressedCallback;

/**
 * While enabled, back presses are consumed and nothing happens. Disable the callback to restore
 * normal back navigation.
 */
public final class NoOpBackCallback extends OnBackPressedCallback {

    public NoOpBackCallback(boolean enabled) {
        super(enabled);
    }

    // Consumes the back press without doing anything while enabled
    @Override
    public final void handleOnBackPressed() {
    }
}
