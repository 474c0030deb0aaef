/*
 * Base span lookup for grids; subclasses size cells and read kind to tell which screen's grid they
 * serve.
 */
package app.layout;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid's span lookup; kind tells which screen's grid it sizes. */
public abstract class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final int kind;

    public GridSpanLookup(int kind) {
        this.kind = kind;
    }
}
