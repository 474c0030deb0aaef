package A3;

/** Stand-in for DataTransport's client metrics (minified): the constant its event store reads. */
public final class a_2 {
    public static int e;
}
