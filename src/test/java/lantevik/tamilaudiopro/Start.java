/*
 * Launches the activity the manifest declares as launcher under Robolectric, gives work posted
 * from background threads time to reach the main thread, then prints every visible non-empty text
 * on its window and the next activity it started. The single test method does the launching and
 * waiting, and print walks the view tree depth-first from the window's decor view.
 */
package lantevik.tamilaudiopro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (run by start.sh, not by the normal test run): launches the manifest's launcher
 * activity under Robolectric and prints the texts its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity carries the launcher category,
        // which the check below turns into a message instead of a failure.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            System.out.println("The manifest has no launcher activity yet: nothing to start.");
            return;
        }
        // asSubclass throws ClassCastException when the named class is not an Activity, so a
        // misdeclared launcher fails here rather than later.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window and its views
        // exist before the tree is printed.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Answers of the backend arrive from background threads: let them reach the screen.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of idling with a 100 ms sleep allow about three seconds for posted
            // results; the idle after the loop runs whatever arrived during the last sleep.
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("First screen: " + type.getName());
        print(activity.getWindow().getDecorView());
        // getNextStartedActivity takes the first intent the activity started, so a screen that
        // forwards at once shows its target here; null when nothing was started.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("It then starts: " + next.getComponent().getClassName());
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels print too; empty texts are left
        // out.
        if (view instanceof TextView text && text.getText().length() > 0) {
            System.out.println("  " + text.getText());
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
