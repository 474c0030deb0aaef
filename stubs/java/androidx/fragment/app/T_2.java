package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for androidx.activity's result contracts: kind 2 requests a permission (a permission
 * name in, Boolean out), any other kind starts an activity for its result (an Intent in, such as an
 * image pick, ActivityResult out).
 */
public final class T_2 {
    public final int kind;

    public T_2(int kind) {
        this.kind = kind;
    }

    public void launch(Activity host, Object input, int requestCode) {
        if (kind == 2) {
            host.requestPermissions(new String[] {(String) input}, requestCode);
        } else {
            host.startActivityForResult((Intent) input, requestCode);
        }
    }
}
