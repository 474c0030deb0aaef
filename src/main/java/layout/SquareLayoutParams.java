/*
 * Passes width and height straight to LinearLayout.LayoutParams. Nothing here makes the two equal;
 * callers pass the sizes.
 */
package layout;

import android.widget.LinearLayout;

/** Layout params of a square picture in a tile. */
public final class SquareLayoutParams extends LinearLayout.LayoutParams {

    public SquareLayoutParams(int width, int height) {
        super(width, height);
    }
}
