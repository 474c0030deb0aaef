package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for androidx.appcompat's dialog, the base of the bottom-sheet menu: a framework Dialog. */
public class G_2 extends Dialog {
    public G_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
