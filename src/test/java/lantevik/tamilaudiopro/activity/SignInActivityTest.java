/*
 * Signs in from the drawer with the email form, then checks the stored login and the toasts shown
 * on failure. await, also used by other test classes, polls a condition while running the main
 * looper, because the backend's answer comes back on another thread. signIn taps the header of a
 * MainActivity with nobody logged in, builds the started SignInActivity and submits the demo email
 * with the given password.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import prefs.AppSettings;

/** Signing in against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /** Runs the main looper until the server's answer has been handled. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and an idle, about five seconds. A condition still
        // false after that fails the assert below.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the drawer's header, which opens sign-in while nobody is signed in, and signs in there. */
    private SignInActivity signIn(MainActivity main, String password) {
        main.navigationView.getHeaderView(0).performClick();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_email)).setText("demo@example.com");
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Submitting only sends the request; callers await its outcome.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void emailSignInThenProfileShowsTheUser() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInActivity activity = signIn(main, "demo1234");
        // With a good password, the sign-in screen finishes once the answer is handled, and the
        // login is stored.
        await(activity::isFinishing);
        assertTrue(new AppSettings(activity).isLogged());
        // Now that a login is stored, the same header tap opens the profile instead of sign-in.
        main.navigationView.getHeaderView(0).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView name = profile.findViewById(R.id.tv_load_title);
        await(() -> name.getText().length() > 0);
        assertEquals("Demo User", name.getText().toString());
        assertEquals("demo@example.com", profile.prefManager.getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws InterruptedException {
        SignInActivity activity = signIn(Robolectric.buildActivity(MainActivity.class).setup().get(), "wrong");
        // A wrong password keeps the screen open, and the toast shows the server's own message.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(new AppSettings(activity).isLogged());
    }

    @Test
    public void googleSignInShowsItsFailure() {
        // Built directly, without the drawer, because this path needs no main screen.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.findViewById(R.id.btn_google).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The sign-in request is answered with RESULT_OK but an empty intent carrying no data, so
        // the error toast shows and no login is stored.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.err_google_sign_in), ShadowToast.getTextOfLatestToast());
        assertFalse(new AppSettings(activity).isLogged());
    }
}
