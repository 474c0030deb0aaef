package palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for androidx.palette's Palette: the accent is the bitmap's most common vivid colour. */
public final class Palette {
    private final PaletteSwatch accent;

    private Palette(PaletteSwatch accent) {
        this.accent = accent;
    }

    /**
     * Counts the colours of a copy at most 100 pixels wide, each channel rounded to 32 steps, and
     * picks the one with the highest count times saturation times brightness among those with a
     * saturation of at least 0.35; a bitmap without one has no accent.
     */
    public static Palette from(Bitmap bitmap) {
        float scale = Math.min(1f, 100f / Math.max(1, bitmap.getWidth()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), false);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int pixel = small.getPixel(x, y);
                if (Color.alpha(pixel) >= 128) {
                    counts.merge(pixel & 0xf8f8f8 | 0xff000000, 1, Integer::sum);
                }
            }
        }
        Integer best = null;
        float bestScore = 0;
        float[] hsv = new float[3];
        for (Map.Entry<Integer, Integer> colour : counts.entrySet()) {
            Color.colorToHSV(colour.getKey(), hsv);
            float score = colour.getValue() * hsv[1] * hsv[2];
            if (hsv[1] >= 0.35f && score > bestScore) {
                best = colour.getKey();
                bestScore = score;
            }
        }
        return new Palette(best == null ? null : new PaletteSwatch(best));
    }

    /** Hands this palette to the listener. */
    public void generate(PaletteListener listener) {
        listener.applyPaletteColors(this);
    }

    public PaletteSwatch getSwatchForTarget(PaletteTarget target) {
        return accent;
    }
}
