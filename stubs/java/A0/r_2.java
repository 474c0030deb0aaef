package A0;

/** Stand-in for a library's function object (minified) handed to DataTransport's transaction. */
public final class r_2 implements E3.i_2 {
    public r_2(int kind) {
    }

    @Override
    public Object apply(Object input) {
        return null;
    }
}
