package ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no view lookups; container stays null and adRequested stays false until the code that
 * uses the holder assigns them.
 */
public final class AdContainerHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public boolean adRequested;

    public AdContainerHolder(View view) {
        super(view);
    }
}
