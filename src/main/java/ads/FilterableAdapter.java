package ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.G1_2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;
import listeners.PlayClickListener;
import model.MediaItem2;

/**
 * A list of device or downloaded songs; a tap plays from the song's place in allItems. items is
 * what shows, allItems what the search filter picks from; type names the page.
 */
public final class FilterableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<MediaItem2> items;
    public final ArrayList<MediaItem2> allItems;
    public final PlayClickListener listener;
    public final String type;
    public SearchFilter searchFilter;

    @SuppressWarnings("unchecked")
    public FilterableAdapter(Context context, ArrayList items, PlayClickListener listener, String type) {
        this.context = context;
        this.items = items;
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
        return new AlbumViewHolder(G1_2.e(parent, R.layout.row_song, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder row = (AlbumViewHolder) holder;
        MediaItem2 song = items.get(position);
        row.titleView.setText(song.title);
        row.artistView.setText(song.artist);
        Picasso.get().load(song.imageUrl.isEmpty() ? "null" : song.imageUrl)
                .placeholder(R.drawable.placeholder_square).error(R.drawable.placeholder_square).into(row.imageView);
        row.itemView.setOnClickListener(view -> listener.playFrom(allItems.indexOf(song)));
    }
}
