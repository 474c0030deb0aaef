/*
 * Builds the downloads list screen: it finds its views, routes taps through an ApiHelper to a
 * SearchSongFragment in mode 16, and starts a MediaLoadTask that fills the page. Fields are public
 * so that task and the tap path can reach the list, views and adapter.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.FilterableAdapter;
import app.ui.MediaLoadTask;
import app.ui.SearchSongFragment;
import helper.ApiHelper;
import helper.DBHelper;
import lantevik.tamilaudiopro.R;
import model.MediaItem2;

/**
 * The downloaded songs as a page (MediaLoadTask mode 5). A tap goes through the ApiHelper's gate
 * to SearchSongFragment mode 16, which plays the list from that song.
 */
public class DownloadsFragment extends Fragment {

    /**
     * Final, so it is filled and cleared in place, never replaced.
     */
    public final ArrayList<MediaItem2> songList = new ArrayList<>();
    public FrameLayout emptyLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DBHelper dbHelper;
    /**
     * Not set in onCreateView; it stays null until something else assigns it.
     */
    public FilterableAdapter adapter;
    public String pageTitle;
    public ApiHelper apiHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        pageTitle = getString(R.string.lbl_downloads);
        // Taps reach the ApiHelper gate, which passes them with their position to this
        // SearchSongFragment.
        apiHelper = new ApiHelper(requireActivity(), new SearchSongFragment(this, 16));
        dbHelper = new DBHelper(requireContext());
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        emptyLayout = view.findViewById(R.id.container_empty);
        progressBar = view.findViewById(R.id.progress_bar);
        // Started last, after every view it may use has been found.
        new MediaLoadTask(this, 5).execute("");
        return view;
    }
}
