package C3;

import java.util.Map;

/** Stand-in for DataTransport's cursor mapper that builds client metrics (minified). */
public final class b_2 implements E3.i_2 {
    public b_2(int kind, Object store, Map map, o5.n_2 mapper) {
    }

    @Override
    public Object apply(Object cursor) {
        return null;
    }
}
