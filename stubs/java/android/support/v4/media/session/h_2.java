package android.support.v4.media.session;

import java.lang.ref.WeakReference;

/** Stand-in for media-compat's session callback (minified): its lock, session and handler. */
public class h_2 {
    public boolean a;
    public final Object b = new Object();
    public WeakReference<k_2> d;
    public Object e;
}
