/*
 * Shows PostedEvent playlists by name in grid rows and sends each tap to an AudioClickListener
 * with the current position and an empty string. allItems starts as the list passed in, the pool
 * the search filter draws from.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import app.listener.AudioClickListener;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;

/** A list of local playlists by name; a tap opens one. items is what shows, allItems what the search filter picks from. */
public final class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<PostedEvent> items;
    public final ArrayList<PostedEvent> allItems;
    public final AudioClickListener listener;
    public SearchFilter searchFilter;

    @SuppressWarnings("unchecked")
    public LabelAdapter(Context context, ArrayList items, AudioClickListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    /** The filter the search field narrows the playlists by name with, made once. */
    public SearchFilter createFilter() {
        if (searchFilter == null) {
            // Mode 4 of SearchFilter; the instance is kept, so later calls share it.
            searchFilter = new SearchFilter(this, 4);
        }
        return searchFilter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).titleView.setText(items.get(position).name);
        // The position is read at tap time, not at bind time, so it stays right after rows move;
        // during a layout change it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(view -> listener.onItemClick(holder.getAbsoluteAdapterPosition(), ""));
    }
}
