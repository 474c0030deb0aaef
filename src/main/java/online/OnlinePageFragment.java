/*
 * onCreateView builds a grid with the subclass's column count. It adds long-press handling for
 * multi-column grids, paging for a non-negative scrollType and a toolbar search when queryListener
 * gives one, then calls loadData for page 1. Responses come back through TypedDelegate into the
 * shared items list, and updateEmptyState switches between that list and an error message.
 * Subclasses choose action, kind, columns and scrollType in the constructor and override
 * queryListener, query and onItemClick.
 */
package online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.ads.bridge.TypedDelegate;
import app.browse.BrowseListFragment;
import app.listener.AudioClickListener;
import app.ui.DelayedStateTask;
import app.ui.SpanSizeProvider;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import prefs.AppSettings;
import listener.ItemLongClickListener;
import menu.ToolbarMenuProvider;
import task.RatingRequestTask;
import touch.GestureTouchListener;

/**
 * A list that the server sends a page at a time, whose answers TypedDelegate(this, kind) reads
 * into items; the DelayedStateTask of scrollType (none when negative) asks for the next page with
 * isLoadMore set, until isLastPage. A tap passes helper's gate, then onItemClick.
 */
public abstract class OnlinePageFragment extends Fragment implements AudioClickListener, ItemLongClickListener {

    public ApiHelper helper;
    /**
     * A raw list shared with response handling and the play calls, so it may hold the item type of
     * any subclass.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public AdLoader adLoader;
    public String errorMessage = "";
    /**
     * Pages start at 1; loadData sends whatever value this holds at the time.
     */
    public int page = 1;
    /** Items between two native ad slots. */
    public int nativeAdInterval = 4;
    public Boolean isLastPage = false, isLoadMore = false, isLoading = false;
    public final String action;
    public final int kind, columns, scrollType;

    protected OnlinePageFragment(String action, int kind, int columns, int scrollType) {
        this.action = action;
        this.kind = kind;
        this.columns = columns;
        this.scrollType = scrollType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        helper = new ApiHelper(getActivity(), this);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.container_empty);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, layoutManager, 10));
        recyclerView.setLayoutManager(layoutManager);
        // Single-column lists such as PostsFragment and SongsFragment get no gesture listener
        // here.
        if (columns > 1) {
            recyclerView.addOnItemTouchListener(new GestureTouchListener(getActivity(), this));
        }
        // A negative scrollType, as in PostsFragment's -1, keeps the list to one page.
        if (scrollType >= 0) {
            recyclerView.addOnScrollListener(new DelayedStateTask(this, layoutManager, scrollType));
        }
        SearchView.OnQueryTextListener queryListener = queryListener();
        if (queryListener != null) {
            // Kind 0 reaches ToolbarMenuProvider's default branch, which sets this listener. Tying
            // the provider to the view's lifecycle removes the search field along with the view.
            requireActivity().addMenuProvider(new ToolbarMenuProvider(this, 0, queryListener), getViewLifecycleOwner());
        }
        // Called last, since the offline branch runs updateEmptyState, which reads the views found
        // above.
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

    /** Sends the request for the current page; offline it shows the error. */
    public void loadData() {
        if (helper.isNetworkAvailable()) {
            // The request carries action, the current page, query() and the signed-in user id;
            // every other field is empty or null.
            new RatingRequestTask(new TypedDelegate(this, kind), helper.getApiRequest(action, page, "", "", query(),
                    "", new AppSettings(requireContext()).getUserId(), "", "", "", "", "", "", "", null)).execute(null);
        } else {
            // The error text is set before updateEmptyState so that this call shows it.
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyState();
        }
    }

    @Override
    public void onItemLongClick(int position) {
        helper.handleItemClick(position, "");
    }

    public void updateEmptyState() {
        BrowseListFragment.showEmpty(this, items.isEmpty(), recyclerView, emptyView, progressBar, errorMessage);
    }
}
