package decoder;

/** Stand-in for media3's crypto config. */
public interface CryptoConfig {
}
