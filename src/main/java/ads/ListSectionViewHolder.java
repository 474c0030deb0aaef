/*
 * Holder for one section row: container, nested list, title and its ContentAdapter, all public and
 * null until assigned.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSectionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ContentAdapter adapter;

    public ListSectionViewHolder(View view) {
        super(view);
    }
}
