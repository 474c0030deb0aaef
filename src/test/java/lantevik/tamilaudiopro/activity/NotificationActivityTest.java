/*
 * Opens a user's notification screen by way of the drawer's profile and checks its paging against
 * the backend. open signs in with a login holding only an id, taps the profile's follow row and
 * builds the intent that tap started into a set-up activity, so the list is laid out and can
 * scroll. User "1" fills two pages, five notifications and then two more. User "99" has none, so
 * the empty view shows its message.
 */
package lantevik.tamilaudiopro.activity;

import static lantevik.tamilaudiopro.activity.SignInActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import ads.ProgressHolder;
import lantevik.tamilaudiopro.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's notifications, from the profile the drawer's header opens, from the backend stand-in at server.url, five a page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private NotificationActivity open(String userId) throws Exception {
        ProfileActivity profile = ProfileActivityTest.fromDrawer(new JSONObject().put("id", userId)).get();
        profile.findViewById(R.id.ll_load_follow).performClick();
        return Robolectric.buildActivity(NotificationActivity.class, shadowOf(profile).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void secondPageFollowsTheFirst() throws Exception {
        // The first page is awaited because it arrives from the backend on another thread.
        NotificationActivity activity = open("1");
        await(() -> activity.notificationList.size() == 5);
        // Scrolling far past the end reaches the last row, which asks for the next page, and the
        // list grows from 5 to 7.
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> activity.notificationList.size() == 7);
        // A further scroll finds no more rows, so the activity marks the last page.
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> Boolean.TRUE.equals(activity.isLastPage));
        // Eight child views are expected for the seven notifications, and the progress view must
        // be hidden.
        assertEquals(8, activity.recyclerView.getChildCount());
        assertEquals(View.GONE, ProgressHolder.notificationProgress.getVisibility());
    }

    @Test
    public void emptyListShowsItsMessage() throws Exception {
        NotificationActivity activity = open("99");
        await(() -> activity.emptyContainer.getVisibility() == View.VISIBLE);
        TextView message = activity.emptyContainer.findViewById(R.id.emptyMessage);
        assertEquals(activity.getString(R.string.no_notification), message.getText().toString());
    }
}
