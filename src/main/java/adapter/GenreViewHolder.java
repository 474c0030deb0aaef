/*
 * Caches a tile's title and thumbnail views, looked up by id at construction, so rebinding a
 * recycled tile needs no further view lookups.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.tamilaudiopro.R;

/**
 * Tile of a ContentAdapter: the name and the image.
 */
public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView imageView;

    public GenreViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_title);
        imageView = view.findViewById(R.id.iv_thumb);
    }
}
