package analytics;

import mediacommon.MediaPlayer;
import mediasource.LoadInfo;
import mediasource.PeriodId;
import tracking.QueueTracker;

/** Stand-in for media3's default analytics collector: the members its callers use. */
public class AnalyticsCollector {
    public MediaPlayer player;
    public QueueTracker queueTracker;

    public EventTime eventTime() {
        return new EventTime();
    }

    public void send(EventTime eventTime, int eventFlag, PendingEvent event) {
    }

    public void dispatch(Integer windowIndex, PeriodId periodId, LoadInfo loadInfo) {
    }
}
