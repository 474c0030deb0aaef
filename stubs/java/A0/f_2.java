package A0;

/** Stand-in for a library holder (minified) whose field {@code c} keeps the screen it was made for. */
public final class f_2 {
    public Object c;
}
