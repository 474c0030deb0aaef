/*
 * Drives searching in SearchSongFragment. Text changes are ignored. A submission, when online,
 * resets paging, stores the query in AppConfig.searchQuery, empties the list and reloads; when
 * offline it only shows a toast. Song clicks are passed on to the fragment's ApiHelper.
 */
package app.browse;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import callback.ItemActionListener;
import config.AppConfig;

import lantevik.tamilaudiopro.R;

public final class SearchQueryListener implements SearchView.OnQueryTextListener, ItemActionListener {
    public final SearchSongFragment fragment;

    public SearchQueryListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning false leaves typing to SearchView's default handling; nothing loads until the
        // query is submitted.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchSongFragment fragment = this.fragment;
        if (fragment.apiHelper.isNetworkAvailable()){
            // A new search restarts at page 1 with isOver cleared, and the list is emptied before
            // loading.
            fragment.page = 1;
            fragment.isOver = false;
            // Only spaces are encoded; for example "tamil songs" becomes "tamil%20songs", and
            // other characters are kept as typed.
            AppConfig.searchQuery = query.replace(" ", "%20");

            // Clearing before loadData keeps the new results from being appended to the previous
            // query's list.
            fragment.itemList.clear();
            // The adapter can still be null if no results have been loaded yet, so it is notified
            // only when it exists.
            if (fragment.adapter!=null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.loadData();
        }else{
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
        // True is returned on both branches, telling SearchView the submission was handled even
        // when offline.
        return true;
    }

    @Override
    public void onSongClick(int position) {
        SearchQueryListener.onSongClick(this.fragment, position);
    }
    /**
     * Forwards the position with an empty string to the fragment's shared ApiHelper.
     */
    private static void onSongClick(SearchSongFragment fragment, int position) {
        fragment.apiHelper.handleItemClick(position,  "");
    }

    @Override
    public void onReset() {
    }

}
