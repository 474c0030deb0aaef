package adrequest;

/** Stand-in for the InMobi SDK's ad request parameters. */
public class RequestParams {
}
