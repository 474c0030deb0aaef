package fonts;

/** Stand-in for a library's typeface provider. */
public interface TypefaceProvider {
}
