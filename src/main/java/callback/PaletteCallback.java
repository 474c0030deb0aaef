package callback;

import palette.PaletteListener;

/** Takes the palette of an image, as a palette listener does. */
public interface PaletteCallback extends PaletteListener {
}
