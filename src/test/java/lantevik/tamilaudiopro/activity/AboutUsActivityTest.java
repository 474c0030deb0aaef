/*
 * Reaches the About screen the way a user does: the main activity's drawer entry, then settings,
 * then about, each activity built from the intent its predecessor started. It checks the app
 * details held in AppConfig.settingsInfo, checks that the share, rate, email and website buttons
 * start the expected intents, and finally checks that the website button refuses when no settings
 * are loaded.
 */
package lantevik.tamilaudiopro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The About screen, through the drawer's settings, with the app details the launcher fetched from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheBackendsDetailsAndItsButtonsStartTheirIntents() throws InterruptedException {
        // Clearing the static settings first means the wait below proves that this launch fetched
        // them, rather than passing on a value another test left behind.
        AppConfig.settingsInfo = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsActivityTest.await(() -> AppConfig.settingsInfo != null);
        // Child 7 of the navigation view is taken to be the settings entry, so this depends on the
        // drawer's item order.
        main.navigationView.getChildAt(7).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.ll_about).performClick();
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Tamil Audio Pro", ((TextView) activity.findViewById(R.id.app_title)).getText().toString());
        assertEquals("support@example.com", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        assertEquals("www.example.com", ((TextView) activity.findViewById(R.id.website)).getText().toString());

        ShadowActivity shown = shadowOf(activity);
        // Share and rate are both expected to carry the store details link built from this package
        // name.
        String store = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.findViewById(R.id.app_share).performClick();
        // The share button starts a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shown.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.app_rate).performClick();
        assertEquals(Uri.parse(store), shown.getNextStartedActivity().getData());

        // A mail activity is registered for a SENDTO mailto: intent so the email button finds a
        // handler; the started intent must then carry the address as its first EXTRA_EMAIL entry.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        activity.findViewById(R.id.email_btn).performClick();
        Intent mail = shown.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        activity.findViewById(R.id.website_btn).performClick();
        assertEquals(Uri.parse("http://www.example.com"), shown.getNextStartedActivity().getData());

        // Before the settings have loaded, the website has no address.
        AppConfig.settingsInfo = null;
        AboutUsActivity unloaded = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // With settingsInfo null, the website button shows a toast instead of starting an intent.
        unloaded.findViewById(R.id.website_btn).performClick();
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
    }
}
