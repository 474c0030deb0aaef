/*
 * Decides, each time run is called, whether the screen held in target should fetch another page.
 * The type value chooses the class that target is cast to and the code of the DelayedAction or
 * DelayedRunnable that does the load. That task is posted to the main looper with zero delay. Most
 * branches set the host's isLoading or isRefreshing flag before posting, so repeated calls do not
 * post again while the flag stays set. Several branches hide the adapter footer, or a shared
 * progress view, when no more pages remain or a load is already running.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.browse.ArtistsFragment;
import app.browse.BrowseListFragment;
import app.browse.CategoryFragment;
import app.browse.PlaylistFragment;
import app.browse.SearchSongFragment;
import fragments.BaseFragment;
import fragments.RecentSongsFragment;
import fragments.SearchFragment;
import fragments.ServerPlaylistFragment;
import online.AlbumsFragment;
import online.SongsFragment;
import app.paging.DelayedAction;
import app.task.DelayedRunnable;
import app.util.EndlessScrollListener;

import ads.ProgressHolder;

import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.CommentActivity;
import lantevik.tamilaudiopro.activity.NewsActivity;
import lantevik.tamilaudiopro.activity.NotificationActivity;

// Loads the next page for the host screen selected by type
public final class DelayedStateTask extends EndlessScrollListener {

    /**
     * run casts target to the class that matches type. A host paired with the wrong type throws
     * ClassCastException on the first call.
     */
    public final Object target;
    /**
     * Selects the branch in run. Any value without its own case goes to the SearchSongFragment
     * branch.
     */
    public final int type;

    /**
     * layoutManager is passed only to the superclass; this class keeps just the host and the type.
     */
    public DelayedStateTask(Object target, LinearLayoutManager layoutManager, int type) {
        super(layoutManager);
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            // This branch checks only isLastPage and sets no loading flag, so each call while more
            // pages remain posts DelayedAction code 16.
            case 14: {
                PlaylistFragment fragment = (PlaylistFragment) target;
                // A fragment that is no longer attached to an activity returns early, leaving its
                // flags and footer untouched.
                if (fragment.getActivity() == null) return;
                if (Boolean.FALSE.equals(fragment.isLastPage)) {
                    // A delay of 0 still queues the load for a later pass of the main looper; it
                    // does not run inside this call.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 16), 0);
                } else {
                    fragment.adapter.hideFooter();
                }
                break;
            }
            case 1: {
                AudioByIDActivity activity = (AudioByIDActivity) target;
                // isLoading is only read here, while isRefreshing is the flag this branch sets.
                // Either one being true or null blocks the post, because Boolean.FALSE.equals only
                // matches an exact FALSE.
                if (Boolean.FALSE.equals(activity.isLoading) && Boolean.FALSE.equals(activity.isRefreshing)) {
                    activity.isRefreshing = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 0);
                }
                break;
            }
            // On the last page the footer is hidden whatever isLoading holds. Otherwise a load is
            // posted only when no load is flagged as running.
            case 13: {
                CategoryFragment fragment = (CategoryFragment) target;
                if (fragment.getActivity() == null) return;
                if (Boolean.FALSE.equals(fragment.isLastPage)) {
                    if (Boolean.FALSE.equals(fragment.isLoading)) {
                        fragment.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 15), 0);
                    }
                } else {
                    fragment.adapter.hideFooter();
                }
                break;
            }
            // This branch has no check for a detached fragment and no footer handling. When isOver
            // is not FALSE, the call does nothing.
            case 11: {
                ArtistsFragment fragment = (ArtistsFragment) target;
                if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 13), 0);
                }
                break;
            }
            case 9: {
                RecentSongsFragment fragment = (RecentSongsFragment) target;
                // Paging waits until itemList holds the first page, so an empty list never
                // triggers a follow-up load.
                if (fragment.getActivity() != null && !fragment.itemList.isEmpty()) {
                    if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                        fragment.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 10), 0);
                    }
                }
                break;
            }
            // The guard is the same as for type 1, applied to AlbumsByCatActivity, and it posts
            // DelayedRunnable code 1.
            case 0: {
                AlbumsByCatActivity activity = (AlbumsByCatActivity) target;
                if (Boolean.FALSE.equals(activity.isLoading) && Boolean.FALSE.equals(activity.isRefreshing)) {
                    activity.isRefreshing = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 1), 0);
                }
                break;
            }
            case 5: {
                AlbumsFragment fragment = (AlbumsFragment) target;
                if (fragment.getActivity() == null) return;
                // Both isLastPage and isLoading must be exactly FALSE. A null in either blocks the
                // post.
                if (Boolean.FALSE.equals(fragment.isLastPage) && Boolean.FALSE.equals(fragment.isLoading)) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 6), 0);
                }
                break;
            }
            case 6: {
                // SongsFragment's flags are read without first checking getActivity, unlike the
                // AlbumsFragment branch.
                SongsFragment fragment = (SongsFragment) target;
                if (Boolean.FALSE.equals(fragment.isLastPage) && Boolean.FALSE.equals(fragment.isLoading)) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 7), 0);
                }
                break;
            }
            case 7: {
                // The cast is to BaseFragment, so any subclass of it can be the host for type 7.
                BaseFragment fragment = (BaseFragment) target;
                if (fragment.getActivity() == null) return;
                // The same test as the other branches: isOver false and no load running.
                if (Boolean.TRUE.equals(!fragment.isOver) && !fragment.isLoading) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 8), 0);
                }
                break;
            }
            case 8: {
                SearchFragment fragment = (SearchFragment) target;
                if (fragment.getActivity() == null) return;
                // This follows the CategoryFragment pattern, using isOver in place of isLastPage:
                // the footer is hidden once isOver is not FALSE.
                if (Boolean.FALSE.equals(fragment.isOver)) {
                    if (Boolean.FALSE.equals(fragment.isLoading)) {
                        fragment.isLoading = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 9), 0);
                    }
                } else {
                    fragment.adapter.hideFooter();
                }
                break;
            }
            case 12: {
                BrowseListFragment fragment = (BrowseListFragment) target;
                // The guard matches the ArtistsFragment branch; it posts DelayedAction code 14.
                if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 14), 0);
                }
                break;
            }
            case 3: {
                NewsActivity activity = (NewsActivity) target;
                // NewsActivity's isLoading is only read here, never set. While it is not FALSE,
                // the shared static news progress view is hidden instead of posting.
                if (Boolean.FALSE.equals(activity.isLoading)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 7), 0);
                } else {
                    // Any exception from reaching the static view is logged and swallowed, so run
                    // still returns normally.
                    try {
                        ProgressHolder.newsProgress.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("AdapterNews", "hideHeader", e);
                    }
                }
                break;
            }
            case 2: {
                CommentActivity activity = (CommentActivity) target;
                // This is the same pattern as type 3, using CommentActivity and commentProgress,
                // but here the hide is not wrapped in try.
                if (Boolean.FALSE.equals(activity.isLoading)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 3), 0);
                } else {
                    ProgressHolder.commentProgress.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                NotificationActivity activity = (NotificationActivity) target;
                // This is the same pattern again, using NotificationActivity and
                // notificationProgress; it posts DelayedRunnable code 8.
                if (Boolean.FALSE.equals(activity.isLoading)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 8), 0);
                } else {
                    ProgressHolder.notificationProgress.setVisibility(View.GONE);
                }
                break;
            }
            case 10: {
                ServerPlaylistFragment fragment = (ServerPlaylistFragment) target;
                if (fragment.getActivity() == null) return;
                // Like the PlaylistFragment branch, this tests only isOver and sets no flag,
                // hiding the footer once the list is over.
                if (Boolean.FALSE.equals(fragment.isOver)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 11), 0);
                } else {
                    fragment.adapter.hideFooter();
                }
                break;
            }
            default: {
                SearchSongFragment fragment = (SearchSongFragment) target;
                // This branch posts DelayedAction code 17 and sets isLoading first, like the other
                // paging fragments.
                if (Boolean.FALSE.equals(fragment.isOver) && Boolean.FALSE.equals(fragment.isLoading)) {
                    fragment.isLoading = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 17), 0);
                }
                break;
            }
        }
    }

}
