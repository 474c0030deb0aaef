/*
 * Handles the system back press with one branch per mode, each acting on the object given to the
 * constructor. Mode 0 steps back through the main screen in a fixed order: an open start drawer
 * closes, then an expanded sliding panel collapses, then a non-home fragment is popped after the
 * drawer item, tab, header and title are updated from a fragment tag. On the active home fragment
 * it shows the in-app review flow or an exit dialog instead. Mode 1 walks back through a web
 * view's history before finishing, modes 2 and 3 hand the press to the activity, and any other
 * mode drives a FragmentManager.
 */
package app.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.nemosofts.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import dialogs.AlertHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.MainActivity;
import lantevik.tamilaudiopro.activity.NewsWebActivity;
import lantevik.tamilaudiopro.activity.QueueActivity;
import lantevik.tamilaudiopro.activity.WebActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Chooses the branch of handleOnBackPressed; the activity field must hold the object type that
     * branch expects.
     */
    public final int mode;
    /**
     * MainActivity for mode 0, NewsWebActivity for 1, QueueActivity for 2, WebActivity for 3 and a
     * FragmentManager otherwise; a mismatched pairing fails with ClassCastException on the first
     * back press.
     */
    public final Object activity;

    /**
     * Starts enabled, so the dispatcher calls it as soon as it is registered.
     */
    public BackPressCallback(AppCompatActivity activity, int mode) {
        super(true);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Starts disabled: the dispatcher skips it until setEnabled(true) is called on it.
     */
    public BackPressCallback(Object target, int mode) {
        super(false);
        this.mode = mode;
        this.activity = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                DrawerLayout drawer = mainActivity.findViewById(R.id.drawer_layout);
                View drawerView = drawer.findDrawerWithGravity(GravityCompat.START);
                // An open start drawer takes priority; the press only closes it and nothing else
                // changes.
                if (drawerView != null && drawer.isDrawerOpen(drawerView)) {
                    drawer.closeDrawers();
                } else {
                    if (mainActivity.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                        mainActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    } else if (!mainActivity.homeFragment.isActive()) {
                        // The tag comes from the fragment at index backStackEntryCount - 1 of
                        // getFragments(); with one back-stack entry that is index 0, the first
                        // fragment added.
                        String tag_name = mainActivity.fragmentManager.getFragments()
                                .get(mainActivity.fragmentManager.getBackStackEntryCount() - 1).getTag();
                        if (tag_name != null) {
                            // Tag of the top fragment -> drawer item and page position to restore
                            Map<String, NavItem> fragmentMap = new HashMap<>();
                            fragmentMap.put(mainActivity.getString(R.string.tag_home), new NavItem(R.id.nav_home, 0));
                            fragmentMap.put(mainActivity.getString(R.string.title_home), new NavItem(R.id.nav_home, 0));
                            fragmentMap.put(mainActivity.getString(R.string.tag_categories), new NavItem(R.id.nav_categories, 1));
                            fragmentMap.put(mainActivity.getString(R.string.tag_artists), new NavItem(R.id.nav_artists, 2));
                            fragmentMap.put(mainActivity.getString(R.string.tag_albums), new NavItem(R.id.nav_albums, 3));
                            fragmentMap.put(mainActivity.getString(R.string.tag_playlists), new NavItem(R.id.nav_playlists, 4));
                            fragmentMap.put(mainActivity.getString(R.string.tag_latest), new NavItem(R.id.nav_latest, 5));
                            fragmentMap.put(mainActivity.getString(R.string.tag_trending), new NavItem(R.id.nav_trending, 5));
                            fragmentMap.put(mainActivity.getString(R.string.tag_recent), new NavItem(R.id.nav_recent, 5));
                            fragmentMap.put(mainActivity.getString(R.string.tag_favourite), new NavItem(R.id.nav_favourite, 5));
                            fragmentMap.put(mainActivity.getString(R.string.tag_search_results), new NavItem(R.id.nav_home, 5));
                            // A tag missing from the map leaves the checked drawer item, tab and
                            // header as they were; only the title and back stack change.
                            NavItem navItem = fragmentMap.get(tag_name);
                            if (navItem != null) {
                                mainActivity.navigationView.setCheckedItem(navItem.menuItemId);
                                int position = navItem.position;
                                mainActivity.selectTab(position);
                                mainActivity.showHeaderFor(position);
                            }
                        }
                        if (mainActivity.getSupportActionBar() != null) {
                            // The title is the tag itself, except that the tag equal to string
                            // R.string.tag_home is shown as R.string.title_home.
                            mainActivity.getSupportActionBar().setTitle(Objects.equals(tag_name, mainActivity.getString(R.string.tag_home)) ? mainActivity.getString(R.string.title_home) : tag_name);
                        }
                        // Popped immediately, after the navigation state has been updated from the
                        // tag read above.
                        mainActivity.fragmentManager.popBackStackImmediate();
                    } else {
                        // When a ReviewInfo is ready the review flow is launched and its
                        // completion goes to TaskCompleteListener mode 2; otherwise the exit
                        // dialog is shown.
                        ReviewInfo reviewInfo = mainActivity.reviewInfo;
                        if (reviewInfo != null) {
                            mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo)
                                    .addOnCompleteListener(new TaskCompleteListener(mainActivity, 2));
                        } else {
                            AlertHelper.showExitDialog(mainActivity);
                        }
                    }
                }
                break;
            case 1:
                NewsWebActivity newsWebActivity = (NewsWebActivity) activity;
                // Each press goes one page back in the web view's history; the activity finishes
                // once there is no history left or no web view at all.
                if (newsWebActivity.webView != null) {
                    if (newsWebActivity.webView.canGoBack()) {
                        newsWebActivity.webView.goBack();
                    } else {
                        newsWebActivity.finish();
                    }
                } else {
                    newsWebActivity.finish();
                }
                break;
            // Modes 2 and 3 leave all back handling to the activity's own handleBackPressed.
            case 2:
                ((QueueActivity) activity).handleBackPressed();
                break;
            case 3:
                ((WebActivity) activity).handleBackPressed();
                break;
            default:
                FragmentManager fragmentManager = (FragmentManager) activity;
                // Runs queued fragment transactions first so that commits still pending are
                // applied before the callback's enabled state is read.
                fragmentManager.executePendingTransactions();
                // Pops the back stack when the manager's own callback is enabled, otherwise passes
                // the press on to its dispatcher.
                if (fragmentManager.onBackPressedCallback.isEnabled()) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    fragmentManager.onBackPressedDispatcher.onBackPressed();
                }
                break;
        }
    }
}
