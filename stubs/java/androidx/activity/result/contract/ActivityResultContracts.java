package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for androidx.activity's result contracts: one requests a permission (a permission name
 * in, Boolean out), the other starts an activity for its result (an Intent in, such as an image
 * pick, ActivityResult out).
 */
public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission extends ActivityResultContract {
        @Override
        public void launch(Activity host, Object input, int requestCode) {
            // Asks even when granted; androidx answers at once when the permission is already
            // held.
            host.requestPermissions(new String[] {(String) input}, requestCode);
        }
    }

    public static final class StartActivityForResult extends ActivityResultContract {
        @Override
        public void launch(Activity host, Object input, int requestCode) {
            host.startActivityForResult((Intent) input, requestCode);
        }
    }
}
