/*
 * Wraps an ad slot row; adContainer stays null until assigned, which must happen before a loaded
 * ad is placed.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An ad slot row; AdLoadedListener puts the loaded ad view into adContainer. */
public final class AdSlotHolder extends RecyclerView.ViewHolder {

    public ViewGroup adContainer;

    public AdSlotHolder(View view) {
        super(view);
    }
}
