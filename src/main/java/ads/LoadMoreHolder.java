/*
 * Static, so every load-more row and any other code share one bar, whichever was assigned last; it
 * is null until then.
 */
package ads;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more row of a ContentAdapter. The spinner is static and ContentAdapter assigns it.
 */
public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public static ProgressBar progressBar6;

    public LoadMoreHolder(View view) {
        super(view);
    }
}
