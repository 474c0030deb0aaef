package b9;

/** Stand-in for a library's cancel callback (minified). */
public interface v_2 {
    void onCancel();
}
