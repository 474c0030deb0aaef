/*
 * Only pairs a context with a raw list of categories for its listener to read; it holds no view
 * logic.
 */
package ads;

import android.content.Context;

import java.util.List;

/**
 * A list of categories shown in a context; AdAndMenuListener type 1 opens the tapped one.
 */
public final class ContextTrackList {
    public final Context context;
    public final List items;

    public ContextTrackList(Context context, List items) {
        this.context = context;
        this.items = items;
    }
}
