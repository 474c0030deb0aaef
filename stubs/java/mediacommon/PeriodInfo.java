package mediacommon;

/** Stand-in for media3's timeline period. */
public class PeriodInfo {
}
