/*
 * Base for the offline tabs: each subclass calls bind from onCreateView to fill the shared view
 * fields and attach its query listener, then its loading and filtering code works on those fields.
 * showEmpty is static, so lists outside this class can use it with their own views. It swaps the
 * list for a no_data message and rebuilds that message on every call.
 */
package offline;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.tamilaudiopro.R;

/** A tab of the offline screen: its list with a search field over it, an empty view and a spinner. */
public abstract class OfflineTab extends Fragment {

    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SearchView searchView;
    public String errorMessage;

    /** Finds the tab's views; the text typed into the search field goes to queryListener. */
    View bind(View view, RecyclerView.LayoutManager layoutManager, SearchView.OnQueryTextListener queryListener) {
        emptyLayout = view.findViewById(R.id.container_empty);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        searchView = view.findViewById(R.id.search_view);
        // The layout manager is set here so each tab picks a list or a grid while sharing the
        // rest.
        recyclerView.setLayoutManager(layoutManager);
        searchView.setOnQueryTextListener(queryListener);
        return view;
    }

    /**
     * Shows the list, or while it is empty the no_data message (header, title) in its place, its
     * buttons hidden; returns the message's view, or null for a list that is shown.
     */
    public static View showEmpty(RecyclerView list, FrameLayout emptyLayout, boolean empty, int header, int title) {
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Cleared on every call so repeated calls never stack messages, and so the container is
        // empty when the list is shown.
        emptyLayout.removeAllViews();
        if (!empty) {
            return null;
        }
        // Inflated without attaching, then added at the end, so it takes emptyLayout's layout
        // params yet is added only once.
        View noData = LayoutInflater.from(emptyLayout.getContext()).inflate(R.layout.no_data, emptyLayout, false);
        ((TextView) noData.findViewById(R.id.tv_no_data_header)).setText(header);
        ((TextView) noData.findViewById(R.id.tv_no_data_title)).setText(title);
        noData.findViewById(R.id.tv_login).setVisibility(View.GONE);
        noData.findViewById(R.id.tv_retry).setVisibility(View.GONE);
        noData.findViewById(R.id.tv_watch).setVisibility(View.GONE);
        emptyLayout.addView(noData);
        return noData;
    }
}
