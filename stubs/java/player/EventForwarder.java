package player;

import analytics.AnalyticsCollector;

/** Stand-in for media3's media source list event forwarder: the list whose collector it feeds. */
public final class EventForwarder {
    public Host host;

    public static final class Host {
        public AnalyticsCollector collector;
    }
}
