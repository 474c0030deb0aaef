package N0;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for media3's asynchronous codec buffer enqueuer (minified): what its handler uses. */
public class d_2 {
    public static final Object j = new Object();
    public MediaCodec b;
    public final AtomicReference<RuntimeException> f = new AtomicReference<>();
    public final Condition g = new Condition();

    public static void d(c_2 params) {
    }

    public static final class Condition extends ConditionVariable {
        public void e() {
            open();
        }
    }
}
