package insets;

import android.view.View;

/** Stand-in for androidx.core's window insets listener. */
public interface InsetsListener {
    WindowInsets2 applyWindowInsets(View view, WindowInsets2 insets);
}
