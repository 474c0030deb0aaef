/*
 * Shows a three-column grid of genre items from a "cat_list" request filtered by the shared
 * AppConfig.searchQuery, or an empty-state panel when there is nothing to show. onCreateView sets
 * the toolbar title, finds the views, builds the grid and attaches touch, scroll and menu
 * handlers, then calls loadCategories for the current page. loadCategories either starts a
 * RatingRequestTask or, when offline, stores an error message and calls updateEmptyView directly.
 * updateEmptyView picks the list or the panel depending on whether items is empty. The paging
 * fields and views are public state that the helper objects given this fragment can reach.
 */
package app.browse;

import ads.CategoryAdapter;

import config.AppConfig;
import task.RatingRequestTask;
import menu.ToolbarMenuProvider;
import model.GenreItem;
import util.RecyclerViewUtils;
import helper.ApiHelper;
import touch.GestureTouchListener;
import toolbar.ToolbarHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.bridge.TypedDelegate;
import app.listener.MultiDelegate;
import app.ui.DelayedStateTask;
import app.ui.SpanSizeProvider;

import java.util.ArrayList;
import java.util.Objects;

import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.MainActivity;

public class CategoryFragment extends Fragment {

    /**
     * Built in onCreateView with a GestureListener for this fragment; loadCategories uses it for
     * the network check and to build the request.
     */
    public ApiHelper apiHelper;
    public CategoryAdapter adapter;
    /**
     * Starts as a fresh empty list in each onCreateView; updateEmptyView shows the grid only when
     * this list has entries.
     */
    public ArrayList<GenreItem> items;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    /**
     * Paging flags; page starts at 1 and is passed as the page argument of every request.
     */
    public Boolean isLoading = false, isLastPage = false, isLoadMore = false;
    public int page = 1;
    /**
     * Holds the last error text for the empty panel; it starts as a string so the equals checks in
     * updateEmptyView have something to call on before any error is set.
     */
    public String errorMessage ="";
    public final TypedDelegate updateListener = new TypedDelegate(this, 21);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // Must be created before loadCategories runs at the end of this method, which calls
        // isNetworkAvailable on it.
        apiHelper = new ApiHelper(getActivity(), new GestureListener(this));
        // The cast requires the host to be MainActivity, and requireNonNull throws if it has no
        // toolbar holder.
        ToolbarHolder toolbar =  ((MainActivity) requireActivity()).getToolbarHolder();
        Objects.requireNonNull(toolbar).setTitle(getString(R.string.top_category));
        ((MainActivity) requireActivity()).selectTab(5);

        // Must be set before loadCategories, because the offline branch reaches updateEmptyView,
        // which calls items.isEmpty().
        items = new ArrayList<>();
        progressBar = view.findViewById(R.id.progress_bar);
        emptyContainer = view.findViewById(R.id.container_empty);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Three columns; the span size lookup set next decides how many of those columns each
        // position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, layoutManager, 7));
        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewUtils.setupRecyclerView(recyclerView);

        // Taps on grid rows go through GestureTouchListener to a second GestureListener for this
        // same fragment.
        recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(),new GestureListener(this)));
        recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, 13));

        loadCategories();
        // Registered against the view lifecycle owner, so the menu provider is removed when this
        // fragment's view is destroyed.
        requireActivity().addMenuProvider(new ToolbarMenuProvider(this, 18), getViewLifecycleOwner());
        return view;
    }

    /**
     * Sends the "cat_list" action with the current page and AppConfig.searchQuery; the other text
     * parameters are empty, and the result goes to a MultiDelegate for this fragment. On the first
     * call page is 1, so the first page is requested.
     */
    public void loadCategories() {
        if (apiHelper.isNetworkAvailable()) {
            new RatingRequestTask(new MultiDelegate(this, 20), apiHelper.getApiRequest("cat_list", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null), 0).execute(null);
        } else {
            // The offline branch makes no request and sets errorMessage to the
            // internet-not-connected text, which updateEmptyView later matches to pick its title.
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * If items is non-empty, only the grid is shown; otherwise the grid is hidden and a freshly
     * inflated no-items panel is put into emptyContainer.
     */
    public void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the progress bar keeps its space in the layout while the
            // panel is shown.
            progressBar.setVisibility(View.INVISIBLE);

            // Clearing first keeps repeated calls from stacking several panels inside the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflatedLayout = inflater.inflate(R.layout.row_no_items_view, null);

            TextView emptyTitle =  inflatedLayout.findViewById(R.id.txt_empty_title);
            // The title is chosen by comparing errorMessage with string resources. For example,
            // offline gives err_internet_not_connected, which selects
            // err_internet_not_connected_try_again. If nothing matches, the title keeps whatever
            // the layout defines.
            if (errorMessage.equals(getString(R.string.err_no_data_found))) {
                emptyTitle.setText(getString(R.string.err_no_data_found_try_search));
            } else if (errorMessage.equals(getString(R.string.err_internet_not_connected))) {
                emptyTitle.setText(getString(R.string.err_internet_not_connected_try_again));
            } else if (errorMessage.equals(getString(R.string.err_something_went_wrong))) {
                emptyTitle.setText(getString(R.string.err_internet_not_connected_try_again));
            }
            TextView emptyText =  inflatedLayout.findViewById(R.id.txt_connection_error);
            // The body always shows errorMessage as it is, whichever title was chosen.
            emptyText.setText(errorMessage);

            View btnRetry = inflatedLayout.findViewById(R.id.btn_global_retry);
            btnRetry.setOnClickListener(new AppClickListener(this, 0));

            View btnMyDownload = inflatedLayout.findViewById(R.id.btn_global_my_downloads);
            btnMyDownload.setOnClickListener(new AppClickListener(this, 1));

            View btnMyOffline = inflatedLayout.findViewById(R.id.btn_global_offline_songs);
            btnMyOffline.setOnClickListener(new AppClickListener(this, 2));

            emptyContainer.addView(inflatedLayout);
        }
    }
}
