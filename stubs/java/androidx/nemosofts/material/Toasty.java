package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Stand-in for the maker's toast helper: {@code makeText} shows a framework Toast. */
public final class Toasty {
    private Toasty() {
    }

    public static void makeText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** An outlined dialog-button helper whose effect no caller shows; it leaves the dialog as it is. */
    public static void a(Dialog dialog, View view) {
    }
}
