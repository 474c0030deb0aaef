package g;

/** Stand-in for androidx.activity's result callback: {@code b} receives the result. */
public interface a_2 {
    void b(Object result);
}
