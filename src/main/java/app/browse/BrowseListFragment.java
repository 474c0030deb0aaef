/*
 * Base for server-paged browse lists. onCreateView builds the grid, adds a tap gesture listener
 * for multi-column grids, a paging scroll listener when scrollType is not negative and a toolbar
 * search when a subclass gives a query listener. It then loads the first page. loadData sends a
 * request with page and query() and hands the answer to MultiDelegate with this fragment's kind.
 * When offline it fills errorMessage and shows the empty view instead. The static helpers
 * showEmpty, open and play serve other screens too.
 */
package app.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;

import app.listener.AudioClickListener;
import app.listener.MultiDelegate;
import app.ui.DelayedStateTask;
import app.ui.SpanSizeProvider;
import config.AppConfig;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.PlayerService;
import listener.ItemLongClickListener;
import menu.ToolbarMenuProvider;
import prefs.AppSettings;
import task.RatingRequestTask;
import touch.GestureTouchListener;

/**
 * A browse list that the server sends a page at a time. MultiDelegate(this, kind) reads each
 * answer into itemList and builds the adapter; the DelayedStateTask of scrollType (none when
 * negative) asks for the next page, with isScroll set, until isOver. A tap passes apiHelper's
 * gate, then onItemClick.
 */
public abstract class BrowseListFragment extends Fragment implements AudioClickListener, ItemLongClickListener {

    public ApiHelper apiHelper;
    /**
     * A raw list, because subclasses fill it with albums, artists or songs.
     */
    public final ArrayList itemList = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyFrame;
    public SearchView searchView;
    public AdLoader adLoader;
    public String errorMessage = "";
    /**
     * Starts at 1 and is sent with each request.
     */
    public int page = 1;
    /** Items between two native ad slots. */
    public int nativeAdPosition = 4;
    /**
     * Boxed Booleans, so other code compares them as objects; isOver stops paging and is cleared
     * again by the retry button.
     */
    public Boolean isOver = false, isScroll = false, isLoading = false;
    public final String action;
    /**
     * kind goes to MultiDelegate, columns is the grid's span count, and scrollType goes to
     * DelayedStateTask; a negative scrollType means no paging.
     */
    public final int kind, columns, scrollType;

    protected BrowseListFragment(String action, int kind, int columns, int scrollType) {
        this.action = action;
        this.kind = kind;
        this.columns = columns;
        this.scrollType = scrollType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Built before loadData runs, since loadData asks it for the network state and the
        // request.
        apiHelper = new ApiHelper(getActivity(), this);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyFrame = view.findViewById(R.id.container_empty);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        // Span sizes come from SpanSizeProvider with 9, so rows such as the footer can take a
        // different width than a tile.
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, layoutManager, 9));
        recyclerView.setLayoutManager(layoutManager);
        // Song rows take their own taps.
        if (columns > 1) {
            recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(), this));
        }
        // Example: the song search passes 15 and pages on scrolling, while a list built with -1
        // loads only its first page.
        if (scrollType >= 0) {
            recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, scrollType));
        }
        SearchView.OnQueryTextListener queryListener = queryListener();
        if (queryListener != null) {
            requireActivity().addMenuProvider(new ToolbarMenuProvider(this, 0, queryListener), getViewLifecycleOwner());
        }
        // Called last, because the offline path calls setEmpty at once, and that needs
        // recyclerView, emptyFrame and progressBar already found.
        loadData();
        return view;
    }

    /** What takes the toolbar search field's text; lists without one have no search field. */
    protected SearchView.OnQueryTextListener queryListener() {
        return null;
    }

    /** The search text the list is filtered by; none unless the list is a search. */
    protected String query() {
        return "";
    }

    /** Sends the request for the current page, with the user (for favourites); offline it shows the error. */
    public void loadData() {
        if (apiHelper.isNetworkAvailable()) {
            // The request carries the action, the current page, query() and the stored user id;
            // the remaining fields go empty or null.
            new RatingRequestTask(new MultiDelegate(this, kind), apiHelper.getApiRequest(action, page, "", "", query(),
                    "", new AppSettings(requireContext()).getUserId(), "", "", "", "", "", "", "", null)).execute(null);
        } else {
            // The error text is also what showEmpty compares with to choose the offline title, so
            // this exact string matters.
            errorMessage = getString(R.string.err_internet_not_connected);
            setEmpty();
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press hands the position to apiHelper with an empty type instead of to
        // onItemClick.
        apiHelper.handleItemClick(position, "");
    }

    /** Shows the list, or the empty view with errorMessage when there is nothing to show. */
    public void setEmpty() {
        showEmpty(this, itemList.isEmpty(), recyclerView, emptyFrame, progressBar, errorMessage);
    }

    /**
     * Static so that category and online pages can show the same empty view with their own retry
     * handling through AppClickListener.
     */
    public static void showEmpty(Fragment fragment, boolean empty, RecyclerView list, FrameLayout emptyFrame, ProgressBar progressBar, String message) {
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyFrame.setVisibility(empty ? View.VISIBLE : View.GONE);
        // When the list is empty the bar becomes invisible but keeps its space; when the list
        // shows it is removed from layout.
        progressBar.setVisibility(empty ? View.INVISIBLE : View.GONE);
        // Cleared every call, so repeated calls never stack empty views, and a non-empty list
        // leaves the frame bare.
        emptyFrame.removeAllViews();
        if (empty) {
            View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.row_no_items_view, emptyFrame, false);
            // Example: with the offline message the title asks to try again; with any other
            // message, including "", the title says no data was found.
            boolean offline = message.equals(fragment.getString(R.string.err_internet_not_connected));
            ((TextView) view.findViewById(R.id.txt_empty_title)).setText(offline
                    ? R.string.err_internet_not_connected_try_again : R.string.err_no_data_found_try_search);
            ((TextView) view.findViewById(R.id.txt_connection_error)).setText(message);
            view.findViewById(R.id.btn_global_retry).setOnClickListener(new AppClickListener(fragment, 0));
            view.findViewById(R.id.btn_global_my_downloads).setOnClickListener(new AppClickListener(fragment, 1));
            view.findViewById(R.id.btn_global_offline_songs).setOnClickListener(new AppClickListener(fragment, 2));
            emptyFrame.addView(view);
        }
    }

    /** Opens the songs or albums screen of an item: type says what the item is. */
    public static void open(Context context, Class<?> screen, String type, String id, String name) {
        context.startActivity(new Intent(context, screen).putExtra("type", type).putExtra("id", id).putExtra("name", name));
    }

    /** Plays the songs of a list from position; the queue is refilled when it came from another page. */
    public static void play(Fragment fragment, List songs, int position, String tag) {
        // Marks playback as online before anything else.
        AppConfig.isOnline = Boolean.TRUE;
        // Example: the first tap with tag "x" while "y" plays clears the queue and fills it from
        // songs; a later tap on position 3 in "x" only sets currentIndex to 3.
        if (!AppConfig.playlistId.equals(tag)) {
            AppConfig.mediaItems.clear();
            AppConfig.addToPlaylist(songs);
            AppConfig.playlistId = tag;
            AppConfig.playlistActive = Boolean.TRUE;
        }
        // Set in both cases, since the service plays from currentIndex on ACTION_PLAY.
        AppConfig.currentIndex = position;
        fragment.requireActivity().startService(new Intent(fragment.getActivity(), PlayerService.class).setAction("action.ACTION_PLAY"));
    }
}
