package F3;

/** Stand-in for DataTransport's critical section (minified). */
public interface b_2 {
    Object execute();
}
