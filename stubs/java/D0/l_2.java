package D0;

/** Stand-in for media3's listener holder (minified): listener, pending flags and state. */
public final class l_2 {
    public Object a;
    public A0.p_2 b;
    public boolean c;
    public boolean d;
}
