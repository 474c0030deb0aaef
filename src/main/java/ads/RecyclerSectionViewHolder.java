/*
 * Holds a section's container, inner RecyclerView, title and ContentAdapter; the constructor binds
 * nothing, so the fields start null.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSectionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ContentAdapter adapter;

    public RecyclerSectionViewHolder(View view) {
        super(view);
    }
}
