/*
 * Shows a paged news list inside the shared player-screen frame, with a banner ad and an
 * empty-state panel. onCreate hides the base toolbar, drawer and bottom navigation, builds the
 * one-column grid and its scroll listeners, evens out the shared AppConfig.counter, then calls
 * loadNews. loadNews either sends a "news_list" request for the current pageNumber, whose reply
 * goes to the result callback, or records an offline message and calls updateEmptyView.
 * updateEmptyView shows either the list or an inflated empty panel, depending on whether newsList
 * holds any items.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.DelayedStateTask;
import app.ui.NewsClickListener;
import app.ui.NewsItemListener;
import app.ui.NewsScrollListener;
import app.ui.NewsSpanSizeLookup;

import ads.NewsAdapter;

import config.AppConfig;

import task.RatingRequestTask;

import helper.ApiHelper;

import callback.ReportResultCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import model.NewsItem;

import lantevik.tamilaudiopro.R;

public class NewsActivity extends NSoftsPlayerActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public Boolean isLoading = false, isLastPage = false;
    /**
     * Page number sent with each "news_list" request; it starts at 1.
     */
    public int pageNumber = 1;
    public NewsAdapter newsAdapter;
    public ArrayList<NewsItem> newsList;
    public FrameLayout emptyContainer;
    public FloatingActionButton floatingButton;
    public ProgressBar progressBar;
    public String errorMessage;
    public AdLoader adLoader;
    /**
     * Final, so the list object is never replaced and only its contents change.
     */
    public final ArrayList<NativeAd> loadedItems = new ArrayList<>();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only after super.onCreate, which has to set up the base layout that holds this
        // frame; the news layout is then inflated into it.
        FrameLayout mainLayout = findViewById(R.id.frameLayout_base);
        getLayoutInflater().inflate(R.layout.activity_news, mainLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbarLayout.setVisibility(View.GONE);
        adViewLayout.setVisibility(View.VISIBLE);
        bottomNavLayout.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar_news);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new NewsClickListener(this, 0));

        apiHelper = new ApiHelper(this, new NewsItemListener(this));
        apiHelper.showBannerAd(adViewLayout, "");

        newsList             = new ArrayList<>();
        emptyContainer       = findViewById(R.id.empty_container_news);
        floatingButton       = findViewById(R.id.rec_fab);
        progressBar          = findViewById(R.id.rec_pb_load);
        recyclerView         = findViewById(R.id.rv_news);
        // A single column, so every row spans the full width.
        gridLayoutManager    = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(1);
        gridLayoutManager.setSpanSizeLookup(new NewsSpanSizeLookup(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new DelayedStateTask(NewsActivity.this,gridLayoutManager,3));
        recyclerView.addOnScrollListener(new NewsScrollListener(this));

        floatingButton.setOnClickListener(new NewsClickListener(this, 1));

        // Round the shared counter up to an even number
        int remainder = AppConfig.counter % 2;
        // Worked example: a counter of 5 gives remainder 1 and becomes 6, while 4 stays 4. Java's
        // remainder keeps the sign, so -3 gives -1 and becomes -2. Integer.MAX_VALUE is odd and
        // wraps to Integer.MIN_VALUE.
        if (remainder != 0) {
            AppConfig.counter = (AppConfig.counter + 1);
        }

        loadNews();
    }

    public final void loadNews() {
        // When offline, no request is sent and errorMessage is set so the empty panel can explain
        // why.
        if (apiHelper.isNetworkAvailable()) {
            new RatingRequestTask(new ReportResultCallback(this, 11),
                    apiHelper.getApiRequest(
                            "news_list", pageNumber,"","","","","","","","","","","","",null)
            ).execute(null);
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        // If items are already shown, the offline branch of loadNews only hides the spinner and
        // keeps the list visible.
        if (newsList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // Cleared first so that repeated calls replace the panel rather than stacking copies
            // of it.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because it is attached to emptyContainer explicitly below.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_empty,null);

            TextView textView = view.findViewById(R.id.emptyTitle);
            // The offline and server-error messages both get the same no-internet title, and any
            // other message leaves the layout's default title. The message text itself is set
            // below in every case, so errorMessage has to be non-null here.
            if(errorMessage.equals(getString(R.string.err_search_not_found))){
                textView.setText(getString(R.string.not_found));
            } else if(errorMessage.equals(getString(R.string.err_internet_not_connected))){
                textView.setText(getString(R.string.no_internet));
            } else if(errorMessage.equals(getString(R.string.err_server_not_connected))){
                textView.setText(getString(R.string.no_internet));
            }
            TextView textView2 = view.findViewById(R.id.emptyMessage);
            textView2.setText(errorMessage);
            view.findViewById(R.id.emptyRetry).setOnClickListener(new NewsClickListener(this, 2));
            view.findViewById(R.id.btn_empty_left).setOnClickListener(new NewsClickListener(this, 3));
            view.findViewById(R.id.btn_empty_right).setOnClickListener(new NewsClickListener(this, 4));

            emptyContainer.addView(view);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
