package palette;

/** Stand-in for androidx.palette's listener that receives a generated palette. */
public interface PaletteListener {
    void applyPaletteColors(Palette palette);
}
