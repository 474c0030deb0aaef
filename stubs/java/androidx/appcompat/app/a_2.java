package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the event bus the code reaches as {@code a_2}: {@code t()} is the default bus and
 * {@code g} posts an event sticky, kept as the latest event of its class, and delivers it to the
 * registered subscribers on the main thread.
 */
public final class a_2 {
    private static final a_2 DEFAULT = new a_2();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

    public static a_2 t() {
        return DEFAULT;
    }

    public void g(Object event) {
        stickyEvents.put(event.getClass(), event);
        for (Consumer<Object> subscriber : subscribers) {
            new Handler(Looper.getMainLooper()).post(() -> subscriber.accept(event));
        }
    }

    public void register(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Consumer<Object> subscriber) {
        subscribers.remove(subscriber);
    }
}
