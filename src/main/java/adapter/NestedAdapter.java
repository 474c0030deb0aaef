/*
 * Shows each AlbumItem of a list as a card with its name and a picture loaded by Picasso. The list
 * is held by reference, so the count and the bound rows follow whatever the caller puts in it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ads.MediaItemViewHolder;
import lantevik.tamilaudiopro.R;
import model.AlbumItem;

/**
 * The album cards of a home section.
 */
public final class NestedAdapter extends RecyclerView.Adapter<MediaItemViewHolder> {
    public final List<AlbumItem> items;

    public NestedAdapter(List<AlbumItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the cast to CardView
        // below needs the layout's root to be a CardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_album, parent, false);
        MediaItemViewHolder holder = new MediaItemViewHolder(view);
        holder.cardView = (CardView) view;
        holder.containerLayout = view.findViewById(R.id.ll_album);
        holder.imageView = view.findViewById(R.id.iv_thumb);
        holder.titleView = view.findViewById(R.id.tv_title);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).name);
        // The artist icon shows both while the picture loads and when it fails, so a card never
        // stays blank.
        Picasso.get().load(items.get(position).image).placeholder(R.drawable.ic_artist)
                .error(R.drawable.ic_artist).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
