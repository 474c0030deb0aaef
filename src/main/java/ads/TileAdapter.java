/*
 * Base adapter for a picture-tile grid. It adds a trailing loading row and treats null entries in
 * items as native ad slots. The view type from getItemViewType picks the row kind in
 * onCreateViewHolder. onBindViewHolder then fills tiles through the subclass's name and image, and
 * leaves ad slots to loadAd. The footer view is remembered when its row is created, so hideFooter
 * can later hide its progress bar once paging ends.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;

/**
 * A grid of picture tiles with a loading row after the last one. A null item is a native ad
 * slot (view type -2), the loading row has view type -1. items is what shows, allItems what the
 * search filter picks from.
 */
public abstract class TileAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<T> items;
    public final ArrayList<T> allItems;
    public SearchFilter searchFilter;
    /** Native ads AdMob sent for the list. */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    private View footer;

    /**
     * items and allItems start as the very same list object. Until something replaces items,
     * adding to or removing from one shows in the other.
     */
    @SuppressWarnings("unchecked")
    protected TileAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.allItems = items;
    }

    abstract String name(T item);

    abstract String image(T item);

    /** The holder of an ad slot's view, whose ad loads when it is bound. */
    abstract RecyclerView.ViewHolder adSlot(View view);

    abstract void loadAd(RecyclerView.ViewHolder holder);

    /** Hides the loading row once the last page came. */
    public void hideFooter() {
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row past the items is always counted for the loading footer, so an empty list
        // still has one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with items [a, null, b]: position 3 equals size and gives -1 for the footer,
        // position 1 holds null and gives -2 for an ad slot, and positions 0 and 2 give 0 for
        // tiles.
        return position == items.size() ? -1 : items.get(position) == null ? -2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress_loading, parent, false);
            // Only the footer's progress bar is kept. If a footer row is created again, this field
            // points to the newest one and hideFooter acts on it.
            footer = view.findViewById(R.id.progressBar1);
            return new ProgressHolder(view);
        }
        if (viewType == -2) {
            return adSlot(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_native_banner, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ItemHolder rows are tiles. ProgressHolder is the footer and needs no binding. Anything
        // else came from adSlot and gets its ad loaded here.
        if (holder instanceof ItemHolder tile) {
            T item = items.get(position);
            tile.titleView.setText(name(item));
            tile.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty image path is swapped for the text "null" rather than passed on, since
            // Picasso rejects an empty path. The load then fails and shows the placeholder as its
            // error image.
            Picasso.get().load(image(item).isEmpty() ? "null" : image(item))
                    .placeholder(R.drawable.placeholder_square).error(R.drawable.placeholder_square).into(tile.imageView);
        } else if (!(holder instanceof ProgressHolder)) {
            loadAd(holder);
        }
    }
}
