/*
 * Section row holder whose inner list is driven by a NestedAdapter; the constructor binds no
 * views, so every field stays null until assigned.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.NestedAdapter;

public final class NestedSectionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RecyclerView recyclerView;
    public TextView titleView;
    public NestedAdapter nestedAdapter;

    public NestedSectionViewHolder(View view) {
        super(view);
    }
}
