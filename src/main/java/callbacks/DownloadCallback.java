/*
 * Routes a screen's search-text and page-load events to that screen by a numeric mode, casting
 * target to the activity that mode names. For mode 13, onStart shows the spinner before the first
 * page, and onLoadResult then either appends a page to NotificationActivity's list or ends paging,
 * always clearing the loading flag last. For mode 3, each text change refilters the album adapter
 * through a SearchFilter kept on that adapter. Any other mode makes every method a no-op, and
 * onQueryTextChange returns false.
 */
package callbacks;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import ads.AlbumAdsAdapter;
import ads.ListAdapter;
import ads.ProgressHolder;
import ads.SearchFilter;
import common.ErrorDialogAction;
import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;
import listeners.ItemLoadListener;

/**
 * Takes a screen's events; mode names the screen (target): 3 filters the albums of
 * AlbumsByCatActivity by name as the search text changes, 13 a page of NotificationActivity's
 * list, which is added to it; an empty page is the last one.
 */
public final class DownloadCallback implements SearchView.OnQueryTextListener, ItemLoadListener {

    /**
     * Cast according to mode, so it must be the activity that mode expects or a ClassCastException
     * follows.
     */
    public final Object target;
    public final int mode;

    public DownloadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 13 -> {
                NotificationActivity activity = (NotificationActivity) target;
                // The spinner replaces the empty view only while nothing has loaded yet, so later
                // pages keep the list on screen.
                if (activity.notificationList.isEmpty()) {
                    activity.emptyContainer.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
            }
            default -> {
            }
        }
    }

    @Override
    public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
        switch (mode) {
            case 13 -> {
                NotificationActivity activity = (NotificationActivity) target;
                // A finished activity's views are left alone, and isLoading is not reset on this
                // path.
                if (activity.isFinishing()) {
                    return;
                }
                // Order matters: a failed request ends paging with a server error text, a verify
                // status of -1 only shows a dialog and leaves paging open, and an empty page of a
                // good answer ends paging.
                if (!success.equals("1")) {
                    activity.isLastPage = true;
                    activity.emptyMessage = activity.getString(R.string.err_server);
                } else if (verifyStatus.equals("-1")) {
                    AlertHelper.showMessage(activity, activity.getString(R.string.err_server_title), message, new ErrorDialogAction(2));
                } else if (list.isEmpty()) {
                    activity.isLastPage = true;
                    if (ProgressHolder.notificationProgress != null) {
                        ProgressHolder.notificationProgress.setVisibility(View.GONE);
                    }
                } else {
                    activity.notificationList.addAll(list);
                    // pageNumber advances only on a page with items, so the next request asks for
                    // the page after it.
                    activity.pageNumber++;
                    // The adapter is built and attached on the first non-empty page, over
                    // notificationList; later pages are added to that list and only trigger
                    // notifyDataSetChanged.
                    if (activity.listAdapter == null) {
                        activity.listAdapter = new ListAdapter(activity, activity.notificationList);
                        activity.recyclerView.setAdapter(activity.listAdapter);
                    } else {
                        activity.listAdapter.notifyDataSetChanged();
                    }
                }
                activity.updateEmptyView();
                // Cleared last, after the views reflect the result, so a new page request can
                // start.
                activity.isLoading = false;
            }
            default -> {
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        switch (mode) {
            case 3 -> {
                AlbumsByCatActivity activity = (AlbumsByCatActivity) target;
                AlbumAdsAdapter adapter = activity.adapter;
                // Filters only while the search field is expanded and the album adapter exists;
                // otherwise the change is still reported as handled.
                if (adapter != null && !activity.searchView.isIconified()) {
                    // The filter is made once per adapter and reused for every later query.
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
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }
}
