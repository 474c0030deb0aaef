/*
 * Category browser on BrowseListFragment with fixed constructor arguments; search text is handled
 * by a TypedDelegate in mode 13, and a tap opens AlbumsByCatActivity.
 */
package fragments;

import androidx.appcompat.widget.SearchView;

import ads.CategoryAdapter;
import app.ads.bridge.TypedDelegate;
import app.browse.BrowseListFragment;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import model.PlaylistItem;

/** All categories, a page at a time; a tap opens a category's albums, a search opens the matching categories. */
public class SearchFragment extends BrowseListFragment {

    public CategoryAdapter adapter;

    public SearchFragment() {
        super("cat_list", 10, 3, 8);
    }

    @Override
    protected SearchView.OnQueryTextListener queryListener() {
        return new TypedDelegate(this, 13);
    }

    @Override
    public void onItemClick(int position, String type) {
        // position indexes adapter.items, so it must come from that adapter's rows; the category
        // label, id and name go to the opened screen.
        PlaylistItem category = adapter.items.get(position);
        open(requireContext(), AlbumsByCatActivity.class, getString(R.string.category), category.id, category.name);
    }
}
