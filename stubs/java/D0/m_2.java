package D0;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for media3's listener set (minified): its handler, flush callback and holders. */
public final class m_2 {
    public HandlerWrapper b;
    public IterationFinishedEvent c;
    public final CopyOnWriteArraySet<l_2> d = new CopyOnWriteArraySet<>();

    public static final class HandlerWrapper {
        public Handler a;
    }

    public interface IterationFinishedEvent {
        void b(Object listener, A0.q_2 flags);
    }
}
