package adrequest;

/** Stand-in for the InMobi SDK's ad request callback. */
public interface RequestCallback {
}
