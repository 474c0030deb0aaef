package palette;

/** Stand-in for androidx.palette's swatch: one colour. */
public final class PaletteSwatch {
    public final int rgb;

    public PaletteSwatch(int rgb) {
        this.rgb = rgb;
    }
}
