package androidx.appcompat.app;

/**
 * Stand-in for androidx.appcompat's action bar, over the framework one of the set Toolbar:
 * {@code c0} shows the up arrow, {@code d0} enables the home button, {@code f0} sets the up icon.
 */
public final class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void c0(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void d0() {
        bar.setHomeButtonEnabled(true);
    }

    public void f0(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
