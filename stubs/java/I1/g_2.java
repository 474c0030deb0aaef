package I1;

import android.graphics.Bitmap;

/** Stand-in for media3's player notification manager (minified): its player, tag and update call. */
public class g_2 {
    public A0.N_2 q;
    public boolean r;
    public int s;

    public void c(A0.N_2 player, Bitmap largeIcon) {
    }
}
