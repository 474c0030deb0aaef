/*
 * Narrows a list adapter's rows to those whose text contains the typed query, or, in the remaining
 * mode, fetches a suggestion cursor for a search view. android.widget.Filter calls
 * performFiltering on a worker thread and publishResults on the UI thread, so each mode builds a
 * FilterResults from the owner's data and then installs it into the owner. The mode fixes both the
 * class the owner is cast to and the field that is matched: title for modes 1 and 5, and name for
 * the others. The owner's allItems is read on the worker thread, while its items is written on the
 * UI thread.
 */
package ads;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.a1_2;
import androidx.recyclerview.widget.RecyclerView;

import model.AlbumItem;
import model.ArtistItem;
import model.GenreItem;
import model.MediaItem2;
import model.PlaylistItem;
import items.PostedEvent;

import java.util.ArrayList;

/**
 * Any mode outside 0 to 6 takes the default branches, which cast owner to a1_2.
 */
public final class SearchFilter extends Filter {
    // Modes 0-6 filter the matching list adapter; mode 7 queries search suggestions.
    public final int mode;
    /**
     * Must be an instance of the class the mode expects, or the casts in these methods throw
     * ClassCastException; it stays null after the no-argument constructor until it is assigned.
     */
    public Object owner;

    /**
     * Fixes mode 7 with no owner, so owner has to be set before the first filtering or result
     * conversion runs.
     */
    public SearchFilter() {
        this.mode = 7;
    }

    /**
     * The adapter's class must match the mode, for example an ItemAdapter for mode 6.
     */
    public SearchFilter(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Only mode 7 converts through owner's c with the row's Cursor; the list modes keep
        // Filter's default conversion.
        return switch (mode) {
            case 7 -> ((a1_2)owner).c((Cursor)resultValue);
            default -> super.convertResultToString(resultValue);
        };
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Each list mode runs the same steps: it lower-cases the constraint, keeps every item of
        // allItems whose lower-cased field contains that text, in the original order, and reports
        // the list with its size.
        return switch (mode) {
            case 0 -> {
                // The constraint must be non-null here, since toString is called on it directly;
                // only the default branch maps null to an empty query.
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                // Example: the pattern "rock" keeps a name "Classic Rock Hits" and drops "Jazz",
                // so a two-item list yields count 1.
                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super AlbumItem> filteredList = new ArrayList<>();
                    // The size is read once into j, so the loop expects allItems to keep its
                    // length while it runs.
                    for (int i = 0, j = ((AlbumAdsAdapter)owner).allItems.size(); i < j; i++) {
                        if (((AlbumAdsAdapter)owner).allItems.get(i).name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((AlbumAdsAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    // An empty pattern returns the owner's allItems object itself rather than a
                    // copy, so after publishing, items and allItems are the same list; the list
                    // and its size are read while holding this filter's monitor.
                    synchronized (this) {
                        results.values = ((AlbumAdsAdapter)owner).allItems;
                        results.count = ((AlbumAdsAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Same steps as mode 0, but matches the title of MediaItem2 entries in an
            // AlbumListAdapter.
            case 1 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super MediaItem2> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((AlbumListAdapter)owner).allItems.size(); i < j; i++) {
                        if (((AlbumListAdapter)owner).allItems.get(i).title.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((AlbumListAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((AlbumListAdapter)owner).allItems;
                        results.count = ((AlbumListAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Matches ArtistItem names held by a CaptionAdapter.
            case 2 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super ArtistItem> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((CaptionAdapter)owner).allItems.size(); i < j; i++) {
                        if (((CaptionAdapter)owner).allItems.get(i).name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((CaptionAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((CaptionAdapter)owner).allItems;
                        results.count = ((CaptionAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Matches PlaylistItem names held by a CategoryAdapter.
            case 3 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super PlaylistItem> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((CategoryAdapter)owner).allItems.size(); i < j; i++) {
                        if (((CategoryAdapter)owner).allItems.get(i).name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((CategoryAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((CategoryAdapter)owner).allItems;
                        results.count = ((CategoryAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Matches PostedEvent names held by a LabelAdapter.
            case 4 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super PostedEvent> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((LabelAdapter)owner).allItems.size(); i < j; i++) {
                        if (((LabelAdapter)owner).allItems.get(i).name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((LabelAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((LabelAdapter)owner).allItems;
                        results.count = ((LabelAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Matches MediaItem2 titles, as mode 1 does, but for a FilterableAdapter.
            case 5 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super MediaItem2> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((FilterableAdapter)owner).allItems.size(); i < j; i++) {
                        if (((FilterableAdapter)owner).allItems.get(i).title.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((FilterableAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((FilterableAdapter)owner).allItems;
                        results.count = ((FilterableAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Matches GenreItem names held by an ItemAdapter.
            case 6 -> {
                final String filterPattern = constraint.toString().toLowerCase();
                final FilterResults results = new FilterResults();

                if (!filterPattern.isEmpty()) {
                    final ArrayList<? super GenreItem> filteredList = new ArrayList<>();
                    for (int i = 0, j = ((ItemAdapter)owner).allItems.size(); i < j; i++) {
                        if (((ItemAdapter)owner).allItems.get(i).name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(((ItemAdapter)owner).allItems.get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((ItemAdapter)owner).allItems;
                        results.count = ((ItemAdapter)owner).allItems.size();
                    }
                }
                yield results;
            }
            // Queries through owner's g with its o field and the query text, then reports the
            // cursor with its row count.
            default -> {
                a1_2 sa = (a1_2) owner;
                String query;
                // A null constraint becomes the empty string, so the query can still run.
                if (constraint == null) {
                    query = "";
                } else {
                    query = constraint.toString();
                }
                Cursor cursor = null;
                // Suggestions are only queried while the search view is showing.
                if (sa.n.getVisibility() == View.VISIBLE
                        && sa.n.getWindowVisibility() == View.VISIBLE) {
                    try {
                        // Runs only when sa.n and its window are both visible; otherwise cursor
                        // stays null.
                        cursor = sa.g(sa.o, query);
                        if (cursor != null) {
                            // Calling getCount inside the try means a RuntimeException from the
                            // query or from this first count is caught and logged as a warning
                            // under the tag SuggestionsAdapter.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                    }
                }

                // With no cursor the result is count 0 with null values, which publishResults then
                // ignores.
                FilterResults results = new FilterResults();
                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                yield results;
            }
        };
    }

    /**
     * Runs on the UI thread after performFiltering. Each list mode replaces the owner's items with
     * the result list and calls notifyDataSetChanged, which rebinds every row because no finer
     * change is reported.
     */
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (mode) {
            case 0 -> {
                // The unchecked cast depends on performFiltering having stored an ArrayList,
                // either the new filtered list or the owner's allItems itself.
                ArrayList<AlbumItem> filterList = (ArrayList<AlbumItem>) results.values;

                AlbumAdsAdapter adapter = (AlbumAdsAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 1 -> {
                ArrayList<MediaItem2> filterList = (ArrayList<MediaItem2>) results.values;

                AlbumListAdapter adapter = (AlbumListAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 2 -> {
                ArrayList<ArtistItem> filterList = (ArrayList<ArtistItem>) results.values;

                CaptionAdapter adapter = (CaptionAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 3 -> {
                ArrayList<PlaylistItem> filterList = (ArrayList<PlaylistItem>) results.values;

                CategoryAdapter adapter = (CategoryAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 4 -> {
                ArrayList<PostedEvent> filterList = (ArrayList<PostedEvent>) results.values;

                LabelAdapter adapter = (LabelAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 5 -> {
                ArrayList<MediaItem2> filterList = (ArrayList<MediaItem2>) results.values;

                FilterableAdapter adapter = (FilterableAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            case 6 -> {
                ArrayList<GenreItem> filterList = (ArrayList<GenreItem>) results.values;

                ItemAdapter adapter = (ItemAdapter)owner;
                adapter.items = filterList;
                adapter.notifyDataSetChanged();
            }
            // Hands the new cursor to owner's b only when it is non-null and differs from the
            // cursor held in d; a null result or the same cursor leaves the owner untouched.
            default -> {
                a1_2 adapter = (a1_2) owner;
                Cursor oldCursor = adapter.d;
                if (results.values != null && results.values != oldCursor) {
                    adapter.b((Cursor) results.values);
                }
            }
        }
    }
}
