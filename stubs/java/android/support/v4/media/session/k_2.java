package android.support.v4.media.session;

/** Stand-in for media-compat's session implementation (minified): the calls its callback makes. */
public interface k_2 {
    h_2 b();

    void e();

    void f(y0.a_2 remoteUserInfo);
}
