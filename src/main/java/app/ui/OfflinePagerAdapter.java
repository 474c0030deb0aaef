/*
 * Supplies a fixed four-page ViewPager. Each page position gets a new fragment, which is added to
 * the container through the given FragmentManager.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import offline.AlbumsPresenter;
import offline.ArtistsPresenter;
import offline.PostsPresenter;
import offline.SongsPresenter;

/** The offline screen's tabs, in the order of its TabLayout: songs, albums, artists, playlists. */
public final class OfflinePagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;

    public OfflinePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return 4;
    }

    /** Adds the page's fragment into the pager at once. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 3, and any larger value, falls to PostsPresenter.
        Fragment page = position == 0 ? new SongsPresenter() : position == 1 ? new AlbumsPresenter()
                : position == 2 ? new ArtistsPresenter() : new PostsPresenter();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(container.getId(), page, null);
        transaction.commit();
        // Running the transaction at once gives the fragment its view now, so isViewFromObject can
        // match it against the pager's page view.
        fragmentManager.executePendingTransactions();
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the fragment that instantiateItem returned; a fragment with no view yet
        // matches no page.
        return ((Fragment) object).getView() == view;
    }
}
