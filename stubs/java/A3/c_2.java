package A3;

/** Stand-in for DataTransport's reason a log event was dropped (minified). */
public enum c_2 {
    MESSAGE_TOO_OLD
}
