/*
 * Backs one RecyclerView list whose row kind is fixed by type at construction. For tracks, the
 * adapter adds one extra position past the end of items and gives it its own view type, so
 * onCreateViewHolder inflates a load-more row there and a track row everywhere else.
 * onBindViewHolder fills titles, ratings and images from items, loading every image through
 * Picasso with drawable fallbacks. items is the caller's list, kept without a copy, and its size
 * is read on every count.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import adapter.AlbumViewHolder;
import adapter.ArtistViewHolder;
import adapter.GenreViewHolder;
import model.ArtistItem;
import model.GenreItem;
import model.MediaItem2;
import model.PlaylistItem;
import lantevik.tamilaudiopro.R;

/**
 * Adapter for one list of content. type picks the rows: 0 is MediaItem2 tracks plus a load-more
 * row, 1 is ArtistItem, 2 is PlaylistItem shown as albums, and any other value is GenreItem.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int type;
    public final List items;

    public ContentAdapter(List items, int type) {
        this.type = type;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // type 0 shows a load-more row after the last item
        if (type == 0) return (position == items.size() ? 1 : 0) ^ 1;
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflation keys on the adapter type first and on viewType only within type 0.
        switch (type) {
            case 0:
                RecyclerView.ViewHolder viewHolder;

                if (viewType == 1) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nslist_view_content_track, parent, false);
                    viewHolder = new TrackViewHolder(v);
                    TrackViewHolder trackViewHolder = (TrackViewHolder) viewHolder;
                    // The track views are looked up once here and kept on the holder, so binding
                    // only has to set their contents.
                    trackViewHolder.titleView = v.findViewById(R.id.tv_title);
                    trackViewHolder.artistView = v.findViewById(R.id.tv_artist);
                    trackViewHolder.thumbView = v.findViewById(R.id.iv_thumb);
                    trackViewHolder.ratingBar = v.findViewById(R.id.ratingbar);
                } else {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nslist_load_more, parent, false);
                    viewHolder = new LoadMoreHolder(v);
                    // progressBar6 is set on LoadMoreHolder as a class field, so each new
                    // load-more row replaces the single reference that bind later hides.
                    LoadMoreHolder.progressBar6 = v.findViewById(R.id.nsloader_load_more);
                }
                return viewHolder;
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nslist_view_content_artist, parent, false);
                return new ArtistViewHolder(v);
            case 2:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.nslist_view_content_album, parent, false);
                return new AlbumViewHolder(v1);
            default:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.nslist_view_content_genre, parent, false);
                return new GenreViewHolder(v3);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (type) {
            case 0:
                // Track rows are read through getAbsoluteAdapterPosition rather than the position
                // argument; an empty title is shown as "none".
                if (holder instanceof TrackViewHolder) {
                    ((TrackViewHolder) holder).titleView.setText(((MediaItem2)
                            items.get(holder.getAbsoluteAdapterPosition())).title.isEmpty() ? "none" :
                            ((MediaItem2) items.get(holder.getAbsoluteAdapterPosition())).title);
                    ((TrackViewHolder) holder).artistView.setText(((MediaItem2)
                            items.get(holder.getAbsoluteAdapterPosition())).artist);

                    // rating is stored as text and parsed on each bind; text that is not a number
                    // makes parseFloat throw NumberFormatException.
                    float rate = Float.parseFloat(((MediaItem2)
                            items.get(holder.getAbsoluteAdapterPosition())).rating);
                    ((TrackViewHolder) holder).ratingBar.setRating(rate);

                    // Picasso rejects an empty path, so an empty imageUrl is swapped for a
                    // non-empty string, and ic_track serves as both the placeholder and the error
                    // image.
                    Picasso.get()
                            .load(((MediaItem2) items.get(
                                    holder.getAbsoluteAdapterPosition())).imageUrl.isEmpty() ? "null" :
                                    ((MediaItem2) items.get(holder.getAbsoluteAdapterPosition())).imageUrl)
                            .placeholder(R.drawable.ic_track)
                            .error(R.drawable.ic_track)
                            .into(((TrackViewHolder) holder).thumbView);
                } else {
                    // A count of 1 means items is empty and only the load-more row exists, so its
                    // spinner is hidden rather than left running over an empty list.
                    if (getItemCount() == 1) {
                        LoadMoreHolder.progressBar6.setVisibility(View.GONE);
                    }
                }
                break;
            // Artist, album and genre rows bind by the position argument, resize images to 300 by
            // 300 and fall back to ic_artist.
            case 1:
                ((ArtistViewHolder) holder).titleView.setText(((ArtistItem) items.get(position)).name);
                Picasso.get().load(((ArtistItem) items.get(position)).imageUrl)
                        .resize(300, 300)
                        .placeholder(R.drawable.ic_artist)
                        .error(R.drawable.ic_artist)
                        .into(((ArtistViewHolder) holder).imageView);
                break;
            case 2:
                ((AlbumViewHolder) holder).titleView.setText(((PlaylistItem) items.get(position)).name);
                Picasso.get().load(((PlaylistItem) items.get(position)).imageUrl)
                        .resize(300, 300)
                        .placeholder(R.drawable.ic_artist)
                        .error(R.drawable.ic_artist)
                        .into(((AlbumViewHolder) holder).imageView);
                break;
            default:
                ((GenreViewHolder) holder).titleView.setText(((GenreItem) items.get(position)).name);
                Picasso.get().load(((GenreItem) items.get(position)).imageUrl)
                        .resize(300, 300)
                        .placeholder(R.drawable.ic_artist)
                        .error(R.drawable.ic_artist)
                        .into(((GenreViewHolder) holder).imageView);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Only tracks add one to the size, for the load-more row.
        switch (type) {
            case 0:
                return items.size() + 1;
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular item.
        return position;
    }
}
