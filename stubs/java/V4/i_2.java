package V4;

/** Stand-in for a library's countdown delegate (minified): told when the countdown ends. */
public interface i_2 {
    void onFinish();
}
