/*
 * Runs the main screen on top of the shared player shell. It inflates its layout into the shell's
 * content frame, sends drawer items and bottom tabs to one handler, and keeps a stack of pages in
 * the pager container. Home is added once with no back-stack entry. Every other page is added over
 * the visible one, which is hidden, and recorded on the back stack under its tag. showPage then
 * brings the drawer check, title, tab highlight and header in line with the chosen position. At
 * start it also asks for the app details and a review flow.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.profile.ProfileHeader;
import app.ui.BackPressCallback;
import app.ui.ScreenClickListener;
import app.ui.TaskCompleteListener;
import callback.ReportResultCallback;
import config.AppConfig;
import enums.EnumOrdinals;
import fragments.BaseFragment;
import fragments.DbPlaylistFragment;
import fragments.DownloadsFragment;
import fragments.HomeFragment;
import fragments.RecentSongsFragment;
import fragments.SearchFragment;
import fragments.ServerPlaylistFragment;
import fragments.SongListFragment;
import lantevik.tamilaudiopro.R;
import online.AlbumsFragment;
import online.SongsFragment;
import task.RatingRequestTask;
import toolbar.ToolbarHolder;

/**
 * The launcher: the home page in the shell's pager, the drawer and the bottom tabs that open the
 * browse and song pages over it, the drawer's account header, and back (BackPressCallback mode 0).
 */
public class MainActivity extends NSoftsPlayerActivity {
    /** The drawer item of each page position; positions from 5 are pages without a tab. */
    private static final int[] NAV_ITEMS = {R.id.nav_home, R.id.nav_categories, R.id.nav_artists, R.id.nav_albums, R.id.nav_playlists, R.id.nav_downloads,
            R.id.nav_latest, R.id.nav_trending, R.id.nav_favourite, R.id.nav_my_playlists};
    /**
     * Indexed like NAV_ITEMS. Each entry is both the fragment tag and the back-stack name of its
     * page, and from position 1 it is also the toolbar title.
     */
    private static final int[] NAV_TAGS = {R.string.tag_home, R.string.tag_categories, R.string.tag_artists, R.string.tag_albums, R.string.tag_playlists, R.string.lbl_downloads,
            R.string.tag_latest, R.string.tag_trending, R.string.tag_favourite, R.string.title_my_playlists};

    public FragmentManager fragmentManager;
    public NavigationView navigationView;
    public HomeFragment homeFragment;
    public ToolbarHolder toolbarHolder;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainLayout = findViewById(R.id.frameLayout_base);
        // The content goes into the shell's frame after super.onCreate, so the shell's drawer,
        // toolbar and bottom-nav fields are already found.
        getLayoutInflater().inflate(R.layout.activity_main, mainLayout);
        i(mToolbar);
        toolbarHolder = new ToolbarHolder(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> openNavItem(item.getItemId()));
        // A tap on the drawer's account header goes to ScreenClickListener with ProfileHeader and
        // 17.
        navigationView.getHeaderView(0).setOnClickListener(new ScreenClickListener(new ProfileHeader(this), 17));
        for (int position = 0; position < bottomNavLayout.getChildCount(); position++) {
            // The bottom tabs must appear in the same order as the first entries of NAV_ITEMS.
            // Each lambda keeps its own id, so tab 2 opens nav_artists.
            int id = NAV_ITEMS[position];
            bottomNavLayout.getChildAt(position).setOnClickListener(view -> openNavItem(id));
        }

        fragmentManager = getSupportFragmentManager();
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Home is added without addToBackStack, so the back-stack count covers only the pages
        // opened over it.
        transaction.add(R.id.pager, homeFragment, getString(R.string.tag_home));
        transaction.commit();
        showPage(0);

        // The player screen picked in the settings, and the app details (AppConfig.settingsInfo)
        // that About shows, come with the start.
        AppConfig.playingScreen = EnumOrdinals.ordinal(settings.getPlayingScreen());
        // The details are requested only when a network is up; without one the request is skipped.
        if (apiHelper.isNetworkAvailable()) {
            new RatingRequestTask(new ReportResultCallback(this, 0), apiHelper.getApiRequest(
                    "app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(null);
        }

        reviewManager = ReviewManagerFactory.create(this);
        // The review flow is requested at start, and its result goes to TaskCompleteListener with
        // 1.
        reviewManager.requestReviewFlow().addOnCompleteListener(new TaskCompleteListener(this, 1));
        // With this activity as its owner, the back callback is active only while the activity is.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    public ToolbarHolder getToolbarHolder() {
        return toolbarHolder;
    }

    /** Marks the bottom tab of a page position; positions from 5 mark none. */
    public void selectTab(int position) {
        // Positions past the last tab match no child, so every tab is cleared.
        for (int i = 0; i < bottomNavLayout.getChildCount(); i++) {
            bottomNavLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /** The header shows on the home page only. */
    public void showHeaderFor(int position) {
        headerLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A drawer item or a bottom tab: home empties the back stack, any other page opens over the
     * current one; news, settings and suggestion open their screens.
     */
    public boolean openNavItem(int id) {
        drawerLayout.closeDrawers();
        // These three open separate screens and leave the page stack, checked item and title as
        // they are.
        if (id == R.id.nav_news || id == R.id.nav_settings || id == R.id.nav_suggestion) {
            startActivity(new Intent(this, id == R.id.nav_news ? NewsActivity.class
                    : id == R.id.nav_settings ? SettingActivity.class : SuggestionActivity.class));
            return true;
        }
        int position = 0;
        // Finds the page position of the id: nav_home gives 0 and nav_downloads gives 5.
        while (NAV_ITEMS[position] != id) {
            position++;
        }
        if (position == 0) {
            // Pops one entry per page opened over home. The immediate form runs each pop now, so
            // showPage below already sees home on top.
            for (int pages = fragmentManager.getBackStackEntryCount(); pages > 0; pages--) {
                fragmentManager.popBackStackImmediate();
            }
        } else {
            Fragment page = navPage(position);
            String tag = getString(NAV_TAGS[position]);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The fragment list holds home first and each opened page after it, so the index equal
            // to the back-stack count is the page now on top. With only home it hides index 0;
            // after one page it hides index 1. A later pop shows the hidden page again.
            transaction.hide(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount()));
            transaction.add(R.id.pager, page, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
        showPage(position);
        return true;
    }

    private void showPage(int position) {
        navigationView.setCheckedItem(NAV_ITEMS[position]);
        // Home uses its own title; other positions show their tag string, such as lbl_downloads
        // for position 5.
        getSupportActionBar().setTitle(getString(position == 0 ? R.string.title_home : NAV_TAGS[position]));
        selectTab(position);
        showHeaderFor(position);
    }

    /**
     * The page of a position from 1: the browse pages (the categories' and albums' search fields
     * open their searches), the downloads, the newest songs (whose search field opens the song search),
     * the most played, the favourite songs and the playlists of server songs.
     */
    private Fragment navPage(int position) {
        // Position 0 never arrives here, because openNavItem handles home itself. Position 4,
        // nav_playlists, falls through to the default and gets ServerPlaylistFragment.
        switch (position) {
            case 5:
                return new DownloadsFragment();
            case 6:
                return new RecentSongsFragment();
            case 7:
                return new SongsFragment();
            case 8:
                return new SongListFragment();
            case 9:
                return new DbPlaylistFragment();
            case 1:
                return new SearchFragment();
            case 2:
                return new BaseFragment();
            case 3:
                return new AlbumsFragment();
            default:
                return new ServerPlaylistFragment();
        }
    }
}
