/*
 * Shows the home page: onCreateView builds the list and its adapter over homeList, then loadHome
 * posts a home request through a RatingRequestTask. The task's listener shows the spinner while it
 * runs, then either appends the answer's rows and redraws, or shows an error text in the empty
 * view.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.MenuController;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import listeners.ItemLoadListener;
import task.RatingRequestTask;

/**
 * The home page: the sections the server's "home" action answers, one row each.
 */
public class HomeFragment extends Fragment {
    public ApiHelper apiHelper;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public MenuController adapter;
    public final ArrayList<Object> homeList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.rv_home);
        progressBar = view.findViewById(R.id.pb_home);
        emptyView = view.findViewById(R.id.tv_home_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new MenuController(getActivity(), homeList);
        recyclerView.setAdapter(adapter);
        apiHelper = new ApiHelper(getActivity());
        loadHome();
        return view;
    }

    /** The home page is the one shown while nothing is on the back stack. */
    public boolean isActive() {
        // Any fragment pushed on the parent manager's back stack makes this false.
        return getParentFragmentManager().getBackStackEntryCount() == 0;
    }

    public void loadHome() {
        // With no connected network no request is made, and the spinner is never shown.
        if (!apiHelper.isNetworkAvailable()) {
            showMessage(getString(R.string.err_internet_not_connected));
            return;
        }
        // Page 1 of the home action, with every field empty and no file, so the request carries
        // only the data part.
        new RatingRequestTask(new ItemLoadListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list) {
                progressBar.setVisibility(View.GONE);
                // A null success counts as failure, since the constant is on the left; any value
                // other than 1, or a verify status of -1, shows the message or, when it is empty,
                // the server error.
                if (!"1".equals(success) || "-1".equals(verifyStatus)) {
                    showMessage(message.isEmpty() ? getString(R.string.err_server) : message);
                    return;
                }
                // Rows are appended to homeList, the list the adapter was built with, so
                // notifyDataSetChanged redraws them; the list is not cleared first.
                homeList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }, apiHelper.getApiRequest("home", 1, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute(null);
    }

    private void showMessage(String message) {
        // The empty view doubles as the error display: its text is replaced and it is made
        // visible.
        emptyView.setText(message);
        emptyView.setVisibility(View.VISIBLE);
    }
}
