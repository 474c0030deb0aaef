/*
 * Shows one checkable row per song for building a playlist. Checked state lives in selectedIds,
 * keyed by song id, and not in the row views. Each bind therefore redraws the box from the set and
 * attaches fresh SelectionClickListeners. These listeners get the adapter and the holder, with 0
 * for a tap on the row and 1 for a tap on the box itself.
 */
package ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity;
import model.MediaItem2;

/** The song picker: a check box a song, the checked ids in selectedIds (SelectionClickListener). */
public final class SelectionAdapter extends RecyclerView.Adapter<CheckableItemHolder> {

    public final OfflinePlaylistBySongActivity listener;
    public final List<MediaItem2> items;
    /**
     * Ids rather than positions are kept, so a song stays checked however rows are recycled or
     * reordered.
     */
    public final Set<String> selectedIds = new HashSet<>();
    public int selectedCount;

    public SelectionAdapter(OfflinePlaylistBySongActivity listener, List<MediaItem2> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public CheckableItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckableItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_song, parent, false));
    }

    @Override
    public void onBindViewHolder(CheckableItemHolder holder, int position) {
        MediaItem2 song = items.get(position);
        holder.titleView.setText(song.title);
        holder.subtitleView.setText(song.artist);
        // Recycled holders keep the old box state, so it is reset from the set on every bind.
        // Otherwise a checked row could reappear checked on an unrelated song.
        holder.checkBox.setChecked(selectedIds.contains(song.id));
        // Both the whole row and the box get a listener. The last argument tells which of the two
        // was tapped.
        holder.container.setOnClickListener(new SelectionClickListener(this, holder, 0));
        holder.checkBox.setOnClickListener(new SelectionClickListener(this, holder, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
