package analytics;

/** Stand-in for media3's analytics event time. */
public class EventTime {
}
