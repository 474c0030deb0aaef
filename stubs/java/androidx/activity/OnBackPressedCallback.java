package androidx.activity;

/** Stand-in for androidx.activity's back callback, enabled or not. */
public abstract class OnBackPressedCallback {
    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Only stores the flag, unlike androidx, which also tells its dispatcher of the change.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
