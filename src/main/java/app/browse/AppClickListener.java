/*
 * Wires the three buttons of an empty-list view: retry, downloads and offline songs. Retry picks
 * the reload call by the fragment's runtime class, and clears that list's "no more pages" flag
 * first where one is kept.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;
import online.OnlinePageFragment;

/** The empty view's buttons of a list: 0 loads it afresh, 1 opens the downloads, 2 the offline songs. */
public final class AppClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int action;

    public AppClickListener(Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Any fragment that is neither a CategoryFragment nor a BrowseListFragment must be an
            // OnlinePageFragment, or the cast throws.
            case 0 -> {
                // Categories reload through loadCategories, without resetting a last-page flag.
                if (fragment instanceof CategoryFragment category) {
                    category.loadCategories();
                } else if (fragment instanceof BrowseListFragment list) {
                    // isOver is cleared first, so the retried list can page on again after
                    // reloading.
                    list.isOver = false;
                    list.loadData();
                } else {
                    ((OnlinePageFragment) fragment).isLastPage = false;
                    ((OnlinePageFragment) fragment).loadData();
                }
            }
            case 1 -> fragment.startActivity(new Intent(fragment.getActivity(), DownloadActivity.class));
            // Every action other than 0 and 1 opens the offline songs, not only 2.
            default -> fragment.startActivity(new Intent(fragment.getActivity(), OfflineMusicActivity.class));
        }
    }
}
