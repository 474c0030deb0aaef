package E3;

/** Stand-in for DataTransport's event store function (minified). */
public interface i_2 {
    Object apply(Object input);
}
