package tracking;

import collect.ProcessorList;
import mediacommon.MediaPlayer;
import mediacommon.PeriodInfo;
import mediasource.PeriodId;

/** Stand-in for media3's media period queue tracker: its queue, periods and update. */
public final class QueueTracker {
    public ProcessorList queue;
    public PeriodId playing;
    public PeriodId reading;
    public PeriodId current;
    public PeriodInfo period;

    public static PeriodId findCurrent(MediaPlayer player, ProcessorList queue, PeriodId playing, PeriodInfo period) {
        return null;
    }

    public void update(Object timeline) {
    }
}
