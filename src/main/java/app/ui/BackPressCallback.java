package app.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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

/**
 * One back handler for several screens. Mode picks the screen and the cast: 0 MainActivity, 1
 * NewsWebActivity, 2 QueueActivity, 3 WebActivity; any other value treats the held object as a
 * FragmentManager.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int mode;
    public final Object activity;

    /**
     * Starts enabled, so it receives back presses as soon as it is registered.
     */
    public BackPressCallback(AppCompatActivity activity, int mode) {
        super(true);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Starts disabled; it gets no back presses until setEnabled(true) is called on it.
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
                View drawerView = drawer.f(GravityCompat.START);
                if (drawerView != null && DrawerLayout.o(drawerView)) {
                    drawer.d();
                } else {
                    // Order of precedence: an open start drawer closes first, then an expanded
                    // panel collapses, and only then is the page itself changed.
                    if (mainActivity.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                        mainActivity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    } else if (!mainActivity.homeState.isActive()) {
                        String tag_name = ((Fragment) mainActivity.fragmentManager.c.f()
                                .get(mainActivity.fragmentManager.C() - 1)).getTag();
                        if (tag_name != null) {
                            // Tag of the top fragment -> drawer item and page position to restore
                            Map<String, NavItem> fragmentMap = new HashMap<>();
                            // Two tags share position 0 and five share position 5. A tag missing
                            // from the map leaves the drawer and page as they are.
                            fragmentMap.put(mainActivity.getString(2131951802), new NavItem(2131362605, 0));
                            fragmentMap.put(mainActivity.getString(2131952137), new NavItem(2131362605, 0));
                            fragmentMap.put(mainActivity.getString(2131951762), new NavItem(2131362602, 1));
                            fragmentMap.put(mainActivity.getString(2131951739), new NavItem(2131362601, 2));
                            fragmentMap.put(mainActivity.getString(2131951710), new NavItem(2131362600, 3));
                            fragmentMap.put(mainActivity.getString(2131952212), new NavItem(2131362613, 4));
                            fragmentMap.put(mainActivity.getString(2131951711), new NavItem(2131362606, 5));
                            fragmentMap.put(mainActivity.getString(2131952192), new NavItem(2131362611, 5));
                            fragmentMap.put(mainActivity.getString(2131952133), new NavItem(2131362609, 5));
                            fragmentMap.put(mainActivity.getString(2131951825), new NavItem(2131362603, 5));
                            fragmentMap.put(mainActivity.getString(2131952235), new NavItem(2131362605, 5));
                            NavItem navItem = fragmentMap.get(tag_name);
                            if (navItem != null) {
                                mainActivity.navigationView.setCheckedItem(navItem.menuItemId);
                                int position = navItem.position;
                                mainActivity.selectTab(position);
                                mainActivity.showNavPosition(position);
                            }
                        }
                        if (mainActivity.getSupportActionBar() != null) {
                            // The title is the tag itself, except that the tag equal to string
                            // 2131951802 is shown as string 2131952137.
                            mainActivity.getSupportActionBar().setTitle(Objects.equals(tag_name, mainActivity.getString(2131951802)) ? mainActivity.getString(2131952137) : tag_name);
                        }
                        mainActivity.fragmentManager.M();
                    } else {
                        // On the home page, back offers the in-app review when a ReviewInfo is
                        // ready, otherwise the exit dialog.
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
                // With no WebView or no page history, back closes the activity; otherwise it steps
                // back one page.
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
            case 2:
                ((QueueActivity) activity).handleBackPressed();
                break;
            case 3:
                ((WebActivity) activity).handleBackPressed();
                break;
            default:
                // Reached for every mode above 3.
                FragmentManager fragmentManager = (FragmentManager) activity;
                fragmentManager.x(true);
                if (fragmentManager.h.a) {
                    fragmentManager.M();
                } else {
                    fragmentManager.g.c();
                }
                break;
        }
    }
}
