package androidx.appcompat.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the event bus the code reaches as {@code a_2}: {@code t()} is the default bus and
 * {@code g} posts an event sticky, kept as the latest event of its class.
 */
public final class a_2 {
    private static final a_2 DEFAULT = new a_2();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static a_2 t() {
        return DEFAULT;
    }

    public void g(Object event) {
        stickyEvents.put(event.getClass(), event);
    }
}
