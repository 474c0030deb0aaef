package lantevik.tamilaudiopro.activity;

import static lantevik.tamilaudiopro.activity.SignInActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import ads.ProgressHolder;
import lantevik.tamilaudiopro.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import prefs.AppSettings;

/** A user's notifications from the backend stand-in at server.url, five a page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private NotificationActivity open(String userId) throws Exception {
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class);
        new AppSettings(controller.get()).setLogin(new JSONObject().put("id", userId));
        return controller.setup().visible().get();
    }

    @Test
    public void secondPageFollowsTheFirst() throws Exception {
        NotificationActivity activity = open("1");
        await(() -> activity.notificationList.size() == 5);
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> activity.notificationList.size() == 7);
        activity.recyclerView.scrollBy(0, 10000);
        await(() -> Boolean.TRUE.equals(activity.isLastPage));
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
