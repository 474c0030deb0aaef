/*
 * Shows a two-column grid of playlists from a "playlist" request filtered by the shared
 * AppConfig.searchQuery, or an empty-state panel when nothing is listed. onCreateView sets the
 * toolbar title, builds the grid and wires PlaylistItemListener for taps and long presses, then
 * loads the current page. loadPlaylists either starts a RatingRequestTask or, when offline, sets
 * errorMessage and calls updateEmptyView. The panel's buttons use PlaylistMenuClickListener: retry
 * calls loadPlaylists again, and the other two buttons open the downloads and offline-songs
 * screens.
 */
package app.browse;

import ads.ItemAdapter;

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

public class PlaylistFragment extends Fragment {

    public ApiHelper apiHelper;
    public ItemAdapter adapter;
    public ArrayList<GenreItem> items;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public ProgressBar progressBar;
    public FrameLayout emptyContainer;
    /**
     * page starts at 1 and is sent with each request; the flags are public paging state for the
     * helper objects holding this fragment.
     */
    public Boolean isLastPage = false, isLoadMore = false;
    public int page = 1;
    /**
     * Holds the error text shown in the empty panel; the offline branch of loadPlaylists sets it
     * before calling updateEmptyView.
     */
    public String errorMessage;
    public final TypedDelegate updateListener = new TypedDelegate(this, 22);
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        apiHelper = new ApiHelper(getActivity(), new PlaylistItemListener(this));

        // The cast requires the host to be MainActivity, and requireNonNull throws if it has no
        // toolbar holder.
        ToolbarHolder toolbar =  ((MainActivity) requireActivity()).getToolbarHolder();
        Objects.requireNonNull(toolbar).setTitle(getString(R.string.top_playlist));
        ((MainActivity) requireActivity()).selectTab(5);

        // Created before loadPlaylists, because updateEmptyView calls items.isEmpty().
        items = new ArrayList<>();
        emptyContainer = view.findViewById(R.id.container_empty);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Two columns; the span size lookup decides how many of them each position occupies.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, layoutManager, 8));
        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewUtils.setupRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(),new PlaylistItemListener(this)));
        recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, 14));
        // To load first page data if available
        loadPlaylists();

        // Tied to the view lifecycle owner, so the menu provider goes away with this fragment's
        // view.
        requireActivity().addMenuProvider(new ToolbarMenuProvider(this, 19), getViewLifecycleOwner());
        return view;
    }

    /**
     * Requests the "playlist" action for the current page; every other text parameter is empty,
     * and the result goes to a MultiDelegate for this fragment.
     */
    public void loadPlaylists() {
        if (apiHelper.isNetworkAvailable()) {
            // The search text is the shared AppConfig.searchQuery, which the opener sets first.
            new RatingRequestTask(new MultiDelegate(this, 21), apiHelper.getApiRequest("playlist", page, "", "", AppConfig.searchQuery, "", "", "", "", "", "", "", "", "search", null), 0).execute(null);
        } else {
            // Offline, no request is made, and this message later selects the try-again title in
            // updateEmptyView.
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * A non-empty items list shows the grid; an empty one hides it and rebuilds the no-items panel
     * from scratch.
     */
    public void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the progress bar's layout space while the panel is visible.
            progressBar.setVisibility(View.INVISIBLE);


            // Removing old children first means each call leaves exactly one panel in the
            // container.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflatedLayout = inflater.inflate(R.layout.row_no_items_view, null);


            TextView emptyTitle =  inflatedLayout.findViewById(R.id.txt_empty_title);
            // Here the no-results case is err_no_playlists_found rather than the generic no-data
            // string; a message that matches none of the three strings leaves the layout's default
            // title.
            if (errorMessage.equals(getString(R.string.err_no_playlists_found))) {
                emptyTitle.setText(getString(R.string.err_no_data_found_try_search));
            } else if (errorMessage.equals(getString(R.string.err_internet_not_connected))) {
                emptyTitle.setText(getString(R.string.err_internet_not_connected_try_again));
            } else if (errorMessage.equals(getString(R.string.err_something_went_wrong))) {
                emptyTitle.setText(getString(R.string.err_internet_not_connected_try_again));
            }
            TextView emptyText =  inflatedLayout.findViewById(R.id.txt_connection_error);
            emptyText.setText(errorMessage);

            View btnRetry = inflatedLayout.findViewById(R.id.btn_global_retry);
            // Action 0 reloads with loadPlaylists, 1 opens downloads, and 2 falls to the default
            // branch, which opens offline songs.
            btnRetry.setOnClickListener(new PlaylistMenuClickListener(this, 0));

            View btnMyDownload = inflatedLayout.findViewById(R.id.btn_global_my_downloads);
            btnMyDownload.setOnClickListener(new PlaylistMenuClickListener(this, 1));

            View btnMyOffline = inflatedLayout.findViewById(R.id.btn_global_offline_songs);
            btnMyOffline.setOnClickListener(new PlaylistMenuClickListener(this, 2));

            emptyContainer.addView(inflatedLayout);
        }
    }
}
