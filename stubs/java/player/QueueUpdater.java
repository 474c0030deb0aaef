package player;

import analytics.AnalyticsCollector;

/** Stand-in for media3's media period queue listener: the analytics collector it updates. */
public final class QueueUpdater {
    public AnalyticsCollector analytics;
}
