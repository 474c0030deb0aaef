/*
 * Inflates the search menu into the host's toolbar and wires its SearchView to a query listener
 * chosen by kind. Kinds 18 and 19 cast fragment, so fragment must then be a CategoryFragment or
 * PlaylistFragment, or onCreateMenu throws ClassCastException. Every other kind uses the listener
 * given to the constructor.
 */
package menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import app.browse.BrowseListFragment;
import app.browse.CategoryFragment;
import app.browse.PlaylistFragment;
import lantevik.tamilaudiopro.R;

/**
 * A list's search field in the toolbar. kind 18 is the category grid and 19 the playlist grid,
 * whose own updateListener filters them; for other lists listener takes the query.
 */
public final class ToolbarMenuProvider implements MenuProvider {

    public final Fragment fragment;
    public final int kind;
    public final SearchView.OnQueryTextListener listener;

    public ToolbarMenuProvider(Fragment fragment, int kind) {
        // Leaves listener null, which fits kinds 18 and 19, since they use the fragment's own
        // updateListener.
        this(fragment, kind, null);
    }

    public ToolbarMenuProvider(Fragment fragment, int kind, SearchView.OnQueryTextListener listener) {
        this.fragment = fragment;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        switch (kind) {
            case 18 -> {
                ((CategoryFragment) fragment).searchView = searchView;
                searchView.setOnQueryTextListener(((CategoryFragment) fragment).updateListener);
            }
            case 19 -> {
                ((PlaylistFragment) fragment).searchView = searchView;
                searchView.setOnQueryTextListener(((PlaylistFragment) fragment).updateListener);
            }
            default -> {
                // Only a BrowseListFragment is given the view; other hosts, such as
                // OnlinePageFragment with kind 0, just get listener.
                if (fragment instanceof BrowseListFragment list) {
                    list.searchView = searchView;
                }
                searchView.setOnQueryTextListener(listener);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false leaves every item, including the search action, to other handlers.
        return false;
    }
}
