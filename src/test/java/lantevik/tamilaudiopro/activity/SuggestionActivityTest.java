/*
 * Runs a signed-in suggestion from start to finish. It builds MainActivity, stores a login, taps a
 * drawer entry and starts SuggestionActivity from the intent that tap recorded. It then fills in
 * the title and text, presses send, polls with SignInActivityTest's await until a dialog exists,
 * and expects the success message and an emptied text box.
 */
package lantevik.tamilaudiopro.activity;

import static lantevik.tamilaudiopro.activity.SignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import lantevik.tamilaudiopro.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.AppSettings;

/** A signed-in user's suggestion, from the drawer, to the backend stand-in at server.url. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void suggestionFromTheDrawerIsSent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login is stored before the drawer tap, so the screen started by that tap sees a
        // signed-in user. The JSON holds only an id.
        new AppSettings(main).setLogin(new JSONObject().put("id", "1"));
        // Child 13 of the navigation view is taken as the suggestion entry, so this test depends
        // on the drawer's order.
        main.navigationView.getChildAt(13).performClick();
        // Robolectric does not launch the started activity by itself. The recorded intent is
        // replayed into a new controller so that its extras reach SuggestionActivity.
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_suggest_title)).setText("More folk");
        activity.textEdit.setText("Please add more folk songs.");
        activity.findViewById(R.id.btn_send).performClick();
        // The dialog is not there right after the click, so the test polls until one exists
        // instead of asserting at once.
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("Suggestion sent", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // An empty text box shows that the form was reset after the send succeeded.
        assertEquals("", activity.textEdit.getText().toString());
    }
}
