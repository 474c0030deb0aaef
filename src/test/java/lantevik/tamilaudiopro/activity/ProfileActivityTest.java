/*
 * Opens the demo user's profile from the drawer and follows its rows: the edit form, the image
 * upload, the privacy page and logout. fromDrawer stores a login on MainActivity, taps the header
 * and returns the set-up controller of the started profile, so tests can also pause and resume it.
 * openProfile waits until the mobile number shows, since it arrives with the backend's profile
 * answer. The static AppConfig.isProfileUpdated is cleared first, because it tells the two edit
 * tests apart.
 */
package lantevik.tamilaudiopro.activity;

import static lantevik.tamilaudiopro.activity.SignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import config.AppConfig;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import prefs.AppSettings;

/** The signed-in demo user's profile, from the drawer's header, against the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private ActivityController<ProfileActivity> controller;
    private ProfileActivity activity;

    /** Signs this user in and taps the drawer's header, which opens the profile. */
    static ActivityController<ProfileActivity> fromDrawer(JSONObject login) {
        // Also used by NotificationActivityTest, which passes a login holding only an id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AppSettings(main).setLogin(login);
        main.navigationView.getHeaderView(0).performClick();
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Before
    public void openProfile() throws Exception {
        // Static, so it is cleared before each test; only the image upload sets it.
        AppConfig.isProfileUpdated = false;
        controller = fromDrawer(new JSONObject().put("id", "1").put("name", "Demo User")
                .put("email", "demo@example.com").put("login_type", "Normal"));
        activity = controller.get();
        await(() -> ((TextView) activity.findViewById(R.id.tv_load_mobile)).getText().length() > 0);
    }

    @Test
    public void savedProfileReloads() throws InterruptedException {
        // This row opens ProfileEditActivity, with the form prefilled from the loaded profile.
        activity.findViewById(R.id.ll_load_saved_song).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
        assertEquals("Demo User", ((EditText) form.findViewById(R.id.et_edit_title)).getText().toString());
        ((EditText) form.findViewById(R.id.et_edit_mobile)).setText("9000000077");
        form.findViewById(R.id.ll_update).performClick();
        await(form::isFinishing);
        // Pausing and resuming the profile makes it load again, and the new data carries the
        // changed number.
        controller.pause().resume();
        TextView mobile = activity.findViewById(R.id.tv_load_mobile);
        await(() -> mobile.getText().toString().equals("9000000077"));
        // Saving text fields alone leaves the flag unset.
        assertFalse(AppConfig.isProfileUpdated);
    }

    @Test
    public void pickedImageIsUploaded() throws Exception {
        activity.findViewById(R.id.ll_load_saved_song).performClick();
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.tv_add_image).performClick();
        // The image picker is started for a result, and the reply below answers that request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File image = new File(form.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A one-pixel PNG written to the cache dir gives the picker reply a real file to
            // upload.
            Bitmap.createBitmap(new int[] {Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        await(() -> "Image updated".equals(ShadowToast.getTextOfLatestToast()));
        // The form keeps the picked file's path and sets the flag once the upload succeeds.
        assertEquals(image.getPath(), form.imagePath);
        assertTrue(AppConfig.isProfileUpdated);
    }

    @Test
    public void privacyPageOpens() {
        // This row opens WebActivity on the privacy policy page, titled with its string.
        activity.findViewById(R.id.ll_load_download).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("https://portal.example/data.php?privacy_policy", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.title_privacy_policy), web.getTitle().toString());
        // Back steps back a page rather than closing the page.
        shadowOf(web.webView).pushEntryToHistory("https://portal.example/data.php?privacy_policy");
        shadowOf(web.webView).pushEntryToHistory("https://portal.example/contact");
        web.onBackPressed();
        assertEquals("https://portal.example/data.php?privacy_policy", web.webView.getOriginalUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void logoutAfterConfirmation() {
        // This row asks for confirmation first. Only the dialog's positive button logs out, closes
        // the profile and opens SignInActivity.
        activity.findViewById(R.id.ll_load_edit).performClick();
        assertTrue(AlertHelper.dialog.isShowing());
        // The user is still signed in while the dialog shows, so nothing is cleared before
        // confirmation.
        assertTrue(activity.prefManager.isLogged());
        AlertHelper.dialog.findViewById(R.id.dialog_positive).performClick();
        assertFalse(activity.prefManager.isLogged());
        assertTrue(activity.isFinishing());
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
