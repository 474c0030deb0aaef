package offline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
        recyclerView.setLayoutManager(layoutManager);
        searchView.setOnQueryTextListener(queryListener);
        return view;
    }
}
