package mediasource;

/** Stand-in for media3's media period id. */
public class PeriodId {
}
