package D3;

/** Stand-in for DataTransport's uploader (minified): the event store it holds. */
public final class k_2 {
    public Object i;
}
