package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.T_2;

/** Stand-in for androidx.activity's result launcher: {@code a} launches its contract with an input. */
public final class ActivityResultLauncher {
    private final Activity host;
    private final T_2 contract;
    private final int requestCode;

    public ActivityResultLauncher(Activity host, T_2 contract, int requestCode) {
        this.host = host;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public void a(Object input) {
        contract.launch(host, input, requestCode);
    }
}
