package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/** Stand-in for androidx.core's NotificationCompat: its builder is the framework one, with a() as build(). */
public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder extends Notification.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
