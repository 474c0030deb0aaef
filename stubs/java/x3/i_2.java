package x3;

/** Stand-in for DataTransport's transport context (minified). */
public class i_2 {
}
