package callbacks;

import androidx.appcompat.widget.SearchView;

import ads.AlbumAdsAdapter;
import ads.SearchFilter;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;

/**
 * Takes a screen's events; mode names the screen (target): 3 filters the albums of
 * AlbumsByCatActivity by name as the search text changes.
 */
public final class DownloadCallback implements SearchView.OnQueryTextListener {

    public final Object target;
    public final int mode;

    public DownloadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        switch (mode) {
            case 3 -> {
                AlbumsByCatActivity activity = (AlbumsByCatActivity) target;
                AlbumAdsAdapter adapter = activity.adapter;
                if (adapter != null && !activity.searchView.Q) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = new SearchFilter(adapter, 0);
                    }
                    adapter.searchFilter.filter(query);
                }
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
