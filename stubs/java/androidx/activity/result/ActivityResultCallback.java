package androidx.activity.result;

/** Stand-in for androidx.activity's result callback: it receives the result. */
public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
