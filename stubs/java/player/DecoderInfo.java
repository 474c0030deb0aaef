package player;

/** Stand-in for media3's decoder reuse evaluation. */
public class DecoderInfo {
}
