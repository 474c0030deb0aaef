package palette;

/** Stand-in for androidx.palette's targets: the one the code asks for. */
public enum PaletteTarget {
    ACCENT
}
