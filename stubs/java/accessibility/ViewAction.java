package accessibility;

import android.view.View;

/** Stand-in for material's swipe dismiss accessibility action. */
public interface ViewAction {
    boolean onSwipeStarted(View view);
}
