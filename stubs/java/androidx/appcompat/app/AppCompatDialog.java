package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for androidx.appcompat's dialog, the base of the bottom-sheet menu: a framework Dialog. */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
