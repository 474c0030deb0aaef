/*
 * Binds song rows from a list and handles deletion on the device page. A delete goes through the
 * content resolver first; if the system refuses with a SecurityException, the song is kept in
 * pendingDelete, and the listener, when it is a SongLoadListener, gets the row position and the
 * exception.
 */
package ads;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;
import listeners.PlayClickListener;
import listeners.SongLoadListener;
import model.MediaItem2;

/**
 * A list of device or downloaded songs; a tap plays from the song's place in allItems. items is
 * what shows, allItems what the search filter picks from; type names the page. On the device
 * songs page (type "") a row's options button deletes the song from the device.
 */
public final class FilterableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<MediaItem2> items;
    public final ArrayList<MediaItem2> allItems;
    public final PlayClickListener listener;
    public final String type;
    public SearchFilter searchFilter;
    /** The song the system is asked to let go, as its file belongs to another app. */
    public MediaItem2 pendingDelete;

    @SuppressWarnings("unchecked")
    public FilterableAdapter(Context context, ArrayList items, PlayClickListener listener, String type) {
        this.context = context;
        this.items = items;
        // allItems starts as the same list object as items, so until items is reassigned, removing
        // from one removes from the other.
        this.allItems = items;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder row = (AlbumViewHolder) holder;
        MediaItem2 song = items.get(position);
        row.titleView.setText(song.title);
        row.artistView.setText(song.artist);
        Picasso.get().load(song.imageUrl.isEmpty() ? "null" : song.imageUrl)
                .placeholder(R.drawable.placeholder_square).error(R.drawable.placeholder_square).into(row.imageView);
        // The play index comes from allItems, not the visible position: if a filter shows only the
        // third song, a tap plays from index 2.
        row.itemView.setOnClickListener(view -> listener.playFrom(allItems.indexOf(song)));
        // Only the page with an empty type gets a delete action on the options button.
        if (type.isEmpty()) {
            row.optionsView.setOnClickListener(view -> new AlertDialog.Builder(context).setTitle(song.title)
                    .setMessage(R.string.delete_song_message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> delete(song))
                    .setNegativeButton(android.R.string.cancel, null).show());
        }
    }

    /** The filter of the search field over allItems (SearchFilter mode 5). */
    public SearchFilter getItemFilter() {
        // Made lazily and then reused, so repeated calls return the same filter and its state.
        if (searchFilter == null) {
            searchFilter = new SearchFilter(this, 5);
        }
        return searchFilter;
    }

    /** Deletes the song's file; where the system must ask the user first, a SongLoadListener listener is told. */
    public void delete(MediaItem2 song) {
        // Taken before deleting, so the listener can be told where the row was.
        int position = items.indexOf(song);
        try {
            // song.url is used as the content Uri; the row is removed only if delete does not
            // throw, whatever row count it returns.
            context.getContentResolver().delete(Uri.parse(song.url), null, null);
            remove(song);
        } catch (SecurityException e) {
            pendingDelete = song;
            if (listener instanceof SongLoadListener deleteListener) {
                deleteListener.onDeleteFailed(position, e);
            }
        }
    }

    /** Drops the deleted song's row, from what shows and from allItems. */
    public void remove(MediaItem2 song) {
        // When items and allItems are the same object, the second call finds nothing and changes
        // nothing.
        items.remove(song);
        allItems.remove(song);
        notifyDataSetChanged();
    }
}
