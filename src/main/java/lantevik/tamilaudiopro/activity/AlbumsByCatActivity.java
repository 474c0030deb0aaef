/*
 * Lists the albums of one category or artist in a two-column grid inside the player screen
 * inherited from NSoftsPlayerActivity. onCreate reads type, id and name from the launching intent,
 * sets up toolbar, banner ad and grid, computes the page size and then calls loadAlbums.
 * loadAlbums builds a multipart request for currentPage and hands it to a RatingRequestTask whose
 * result goes to a ReportResultCallback holding this activity. When the network is down
 * updateEmptyState runs, and with an empty list it swaps the grid for an error view whose buttons,
 * like the refresh icon, use ButtonClickListener instances keyed by index.
 */
package lantevik.tamilaudiopro.activity;

import callbacks.DownloadCallback;

import config.AppConfig;

import task.RatingRequestTask;

import util.RecyclerViewUtils;

import helper.ApiHelper;

import touch.GestureTouchListener;

import ads.AlbumAdsAdapter;

import app.ui.DelayedStateTask;
import app.ui.ButtonClickListener;
import app.ui.ItemClickHandler;
import app.ui.SpanSizeProvider;

import callback.ReportResultCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;

import okhttp3.MultipartBody;

/**
 * albumList and selectedItems are raw ArrayLists, so unchecked warnings are silenced for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public class AlbumsByCatActivity extends NSoftsPlayerActivity {

    public AlbumAdsAdapter adapter;
    public FrameLayout errorLayout;
    public ApiHelper albumLoader;
    public ThemeEngine themeEngine;

    public ArrayList albumList;
    public String errorMessage;

    /**
     * Pages count from 1 and currentPage is sent as the page of each request; pageLimit stays 0
     * until onCreate sets it.
     */
    public int currentPage  = 1;
    public int pageLimit  = 0;

    public RecyclerView recyclerView;
    public Boolean isLoading = false, isLastPage = false,isRefreshing = false;

    public String categoryType, categoryId, categoryName;
    public SearchView searchView;
    public ProgressBar progressBar;
    public AdLoader adLoader;
    public final ArrayList selectedItems = new ArrayList<>();

    /**
     * The empty strings keep these fields non-null until onCreate replaces them with intent
     * extras, which are null when an extra is absent.
     */
    public AlbumsByCatActivity() {
        categoryId = "";
        categoryName = "";
        categoryType = "";
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player panel and only leaves the screen when the panel
        // is not expanded.
        if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.container);
        // The screen's own layout is inflated into the inherited container rather than replacing
        // the whole content view.
        getLayoutInflater().inflate(R.layout.activity_albums_by_cat, frameLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        headerLayout.setVisibility(View.GONE);
        adViewLayout.setVisibility(View.VISIBLE);

        categoryType = getIntent().getStringExtra("type");
        categoryId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");

        themeEngine = new ThemeEngine(this);
        // The banner is placed in the inherited ad layout, made visible just above, under the key
        // "category_details".
        albumLoader = new ApiHelper(this , new ItemClickHandler(this));
        albumLoader.showBannerAd(adViewLayout, "category_details");

        mToolbar.setTitle(categoryName);
        i(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Boolean.TRUE.equals treats a null theme mode as false, which picks the dark arrow.
            if (Boolean.TRUE.equals(themeEngine.getIsThemeMode()))
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24);
            else
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_24);
        }

        albumList = new ArrayList<>();

        progressBar = findViewById(R.id.pb_album);
        errorLayout = findViewById(R.id.error_layout);
        recyclerView = findViewById(R.id.rv_album);
        int numberOfColumns = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(numberOfColumns);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this , layoutManager , 0));
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtils.setupRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new GestureTouchListener(this, new ItemClickHandler(this)));
        recyclerView.addOnScrollListener(new DelayedStateTask(this,layoutManager,0));

        // Keep the count even so it fills whole rows of the two-column grid
        if (AppConfig.itemLimit % 2 != 0) {
            // An odd limit is raised by one, so 9 becomes 10 while 10 stays 10.
            pageLimit = AppConfig.itemLimit + 1;
        } else {
            pageLimit = AppConfig.itemLimit;
        }

        // The first load runs only after the grid, listeners and page size are in place.
        loadAlbums();
        findViewById(R.id.iv_refresh).setOnClickListener(new ButtonClickListener(this,0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Collapsing the action view lets the search field expand in the toolbar and fold back
        // when closed.
        menu.findItem(R.id.action_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home takes the same path as back, so it too collapses an expanded panel first, and
            // the item is then still passed to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initializers run during construction, so this listener exists before
     * onCreateOptionsMenu attaches it.
     */
    public final DownloadCallback queryListener = new DownloadCallback(this, 3);

    /**
     * The request action follows categoryType: the category string sends "album_cat_id" with the
     * id as fourth argument, the artist string sends "album_artist_id" with the id as third, and
     * anything else sends "album_list". categoryType must be non-null here since equals is called
     * on it.
     */
    public void loadAlbums() {
        if (albumLoader.isNetworkAvailable()) {
            MultipartBody requestBody;
            if (categoryType.equals(getString(R.string.category))){
                requestBody = albumLoader.getApiRequest("album_cat_id", currentPage, "", categoryId, "", "", "", "", "", "", "", "", "", "", null);
            } else if (categoryType.equals(getString(R.string.artist))) {
                requestBody = albumLoader.getApiRequest("album_artist_id", currentPage, categoryId, "", "", "", "", "", "", "", "", "", "", "", null);
            } else {
                requestBody = albumLoader.getApiRequest("album_list", currentPage, "", "", "", "", "", "", "", "", "", "", "", "", null);
            }
            new RatingRequestTask(new ReportResultCallback(this, 3),requestBody).execute(null);
        } else {
            // Offline, no request is made and the error view shows this message.
            errorMessage = getString(R.string.err_internet_not_conn);
            updateEmptyState();
        }
    }

    /**
     * A non-empty list shows the grid; an empty one shows the error view, so errorMessage must be
     * set before this runs with no albums.
     */
    public void updateEmptyState() {
        if (!albumList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // Clearing first keeps repeated calls from stacking several error views in the layout.
            errorLayout.removeAllViews();
            View myView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.part_no_data, null);
            TextView textView = myView.findViewById(R.id.tv_no_data_title);

            // Failure maps to the no-data title, and offline or server-down both map to the same
            // title; any other message keeps the layout's default title.
            if(errorMessage.equals(getString(R.string.err_failed_try_again))){
                textView.setText(getString(R.string.err_no_data));
            }else if(errorMessage.equals(getString(R.string.err_internet_not_conn))){
                textView.setText(getString(R.string.err_what));
            }else if(errorMessage.equals(getString(R.string.err_server_down))){
                textView.setText(getString(R.string.err_what));
            }

            TextView textView2 = myView.findViewById(R.id.tv_no_data_message);
            textView2.setText(errorMessage);

            myView.findViewById(R.id.errorBtn).setOnClickListener(new ButtonClickListener(this, 1));
            myView.findViewById(R.id.this_refresh).setOnClickListener(new ButtonClickListener(this, 2));
            myView.findViewById(R.id.view_add).setOnClickListener(new ButtonClickListener(this, 3));

            errorLayout.addView(myView);
        }
    }

}
