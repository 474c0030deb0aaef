package androidx.activity;

/** Stand-in for androidx.activity's back callback: {@code a} is its enabled state. */
public abstract class OnBackPressedCallback {
    public boolean a;

    public OnBackPressedCallback(boolean enabled) {
        a = enabled;
    }

    public abstract void handleOnBackPressed();
}
