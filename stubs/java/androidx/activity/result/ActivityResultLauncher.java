package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContract;

/** Stand-in for androidx.activity's result launcher: it launches its contract with an input. */
public final class ActivityResultLauncher {
    private final Activity host;
    private final ActivityResultContract contract;
    private final int requestCode;

    public ActivityResultLauncher(Activity host, ActivityResultContract contract, int requestCode) {
        this.host = host;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    /**
     * Hands the input straight to the contract, without androidx's result registry.
     */
    public void launch(Object input) {
        contract.launch(host, input, requestCode);
    }
}
