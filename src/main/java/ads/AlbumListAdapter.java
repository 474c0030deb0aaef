/*
 * Binds song rows from a shared list and passes every tap to small listener objects that hold this
 * adapter and the row, so they can read items, rows and the helpers. The settings and download
 * helpers are built once per adapter. Native ads are only collected here; bound rows always come
 * from items.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.DialogClickListener;
import callback.ItemActionListener;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;
import prefs.AppSettings;

/**
 * A list of songs. A tap on a row plays it (listener.onSongClick with its place in
 * originalItems), its options button opens the options sheet, its download button downloads it
 * through downloadHelper (DialogClickListener action 1). type is "online", "playlist"…;
 * items is what shows, allItems what the search filter picks from.
 */
public final class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<MediaItem2> items;
    public final ArrayList<MediaItem2> originalItems, allItems;
    public final ItemActionListener listener;
    public final String type;
    public final AppSettings prefs, downloads;
    public final ApiHelper downloadHelper;
    public boolean useAltPlaceholder;
    public SearchFilter searchFilter;
    /** Native ads the networks sent, and whether the list may show its network's own. */
    public final List<Object> nativeAds = new ArrayList<>();
    public Boolean nativeAdsEnabled = false;
    /** The row last bound at each position, for the options sheet's save. */
    public final Map<Integer, AlbumViewHolder> rows = new HashMap<>();

    @SuppressWarnings("unchecked")
    public AlbumListAdapter(Context context, ArrayList items, ItemActionListener listener, String type) {
        this.context = context;
        this.items = items;
        // originalItems and allItems are the very list passed in, not copies, so changes to the
        // caller's list show in all three until items is reassigned.
        this.originalItems = items;
        this.allItems = items;
        this.listener = listener;
        this.type = type;
        this.prefs = new AppSettings(context);
        this.downloads = prefs;
        // Precondition: the context must be an Activity, or this cast throws ClassCastException at
        // construction.
        this.downloadHelper = new ApiHelper((Activity) context);
    }

    /**
     * Appends rather than replaces, so a second call keeps the first batch too.
     */
    public void setAds(List ads) {
        nativeAds.addAll(ads);
    }

    public void addAd(NativeAd ad) {
        nativeAds.add(ad);
    }

    public void enableNativeAds(Boolean enabled) {
        nativeAdsEnabled = enabled;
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
        // Overwrites this position's entry on every bind, so rows keeps the latest holder there; a
        // recycled holder can still sit under its old position as well.
        rows.put(position, row);
        MediaItem2 song = items.get(position);
        row.titleView.setText(song.title);
        row.artistView.setText(song.artist);
        int placeholder = useAltPlaceholder ? R.drawable.placeholder_square_alt : R.drawable.placeholder_square;
        // Picasso throws on an empty path, so an empty imageUrl is replaced by a non-empty string;
        // useAltPlaceholder picks the drawable for both loading and error.
        Picasso.get().load(song.imageUrl.isEmpty() ? "null" : song.imageUrl).placeholder(placeholder).error(placeholder).into(row.imageView);
        // A new listener is made on every bind and keeps the holder, with 0 for a tap on the row
        // and 1 for the options button.
        row.itemView.setOnClickListener(new ItemOptionsListener(this, holder, 0));
        row.optionsView.setOnClickListener(new ItemOptionsListener(this, holder, 1));
        // A null downloaded counts as not downloaded, since only Boolean.TRUE matches.
        row.downloadIcon.setImageResource(Boolean.TRUE.equals(song.downloaded) ? R.drawable.ic_arrow_down : R.drawable.ic_download);
        row.downloadIcon.setOnClickListener(new DialogClickListener(1, this, holder, row));
    }
}
