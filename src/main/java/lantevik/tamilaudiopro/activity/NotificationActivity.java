/*
 * Lists the current user's notifications, fetched page by page through the "get_notification"
 * request with the stored user id, and falls back to an empty panel with a retry button. onCreate
 * wires up the toolbar, the list and its scroll listener, starts loadNotifications, and then shows
 * the bottom banner ad. loadNotifications hands an online request to the download callback, or
 * records an offline message and calls updateEmptyView. updateEmptyView shows either the list or
 * the panel, depending on whether notificationList has entries.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.DelayedStateTask;
import app.ui.NotificationClickListener;

import ads.ListAdapter;

import callbacks.DownloadCallback;

import task.RatingRequestTask;

import helper.ApiHelper;

import prefs.AppSettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.session.legacy.b_2;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;

public class NotificationActivity extends AppCompatActivity {

    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public int pageNumber = 1;
    public Boolean isLoading = false, isLastPage = false;
    public ListAdapter listAdapter;
    public ApiHelper apiHelper;
    public AppSettings settings;
    public ArrayList<Object> notificationList;
    /**
     * Starts as the no-notification text and is replaced by the offline text when there is no
     * network.
     */
    public String emptyMessage;

    @Override
    public final int j() {
        return R.layout.activity_notification;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.z(this);
        b_2.A(this);
        Toolbar toolbar = findViewById(R.id.toolbar_notification);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new NotificationClickListener(this, 0));

        apiHelper = new ApiHelper(this);
        settings = new AppSettings(this);

        // Created before loadNotifications so that updateEmptyView can read it on the offline
        // path.
        notificationList = new ArrayList<>();

        emptyMessage       = getString(R.string.no_notification);
        emptyContainer     = findViewById(R.id.empty_container);
        recyclerView       = findViewById(R.id.rv_notification);
        progressBar        = findViewById(R.id.pb_notification);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // All views are looked up before loadNotifications, because its offline branch uses them
        // right away.
        recyclerView.addOnScrollListener(new DelayedStateTask(NotificationActivity.this,layoutManager,4));

        loadNotifications();

        LinearLayout llBottomAdView = findViewById(R.id.bottom_ad_view);
        apiHelper.showBannerAd(llBottomAdView, "");
    }

    public final void loadNotifications() {
        if(apiHelper.isNetworkAvailable()){
            // The reply is handled by the callback with code 13; pageNumber selects the page and
            // the user id selects whose notifications are fetched.
            new RatingRequestTask(new DownloadCallback(this, 13),

                    apiHelper.getApiRequest(
                            "get_notification", pageNumber,"", "",
                            "","", settings.getUserId(),
                            "","","","","",
                            "","",null)
            ).execute(null);
        }else{
            emptyMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        // The progress bar is set to INVISIBLE in both branches, so it keeps its layout space
        // either way.
        if (!notificationList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Cleared so that each call replaces the panel instead of adding another one.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; it is attached to emptyContainer at the end.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_empty_music,null);

            TextView tvNoData = view.findViewById(R.id.emptyMessage);
            tvNoData.setText(emptyMessage);
            view.findViewById(R.id.emptyRetry).setOnClickListener(new NotificationClickListener(this, 1));

            emptyContainer.addView(view);
        }
    }
}
