/*
 * Shows saved playlists of one kind from DBHelper in a vertical list whose adapter shares the
 * items list. onCreateView loads it once, onResume refills the same list in place, and checkEmpty
 * swaps in the empty message after each load. The add button opens a dialog whose
 * DialogClickListener works with addMode.
 */
package offline;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.LabelAdapter;
import app.listener.MultiDelegate;
import app.ui.DialogClickListener;
import app.ui.SearchSongFragment;
import helper.DBHelper;
import items.PostedEvent;
import lantevik.tamilaudiopro.R;

/**
 * The local playlists of device songs, the offline screen's playlists tab. New playlists are named
 * in a dialog (DialogClickListener default); a tap opens the playlist (SearchSongFragment mode 23),
 * the search field filters through MultiDelegate kind 5.
 */
public class PostsPresenter extends OfflineTab {

    public final Boolean online;
    public final int openMode, addMode;
    public ArrayList<PostedEvent> items;
    public DBHelper dbHelper;
    public LabelAdapter adapter;

    public PostsPresenter() {
        // The offline screen's default: local playlists with online FALSE, opened with mode 23 and
        // added with mode 4.
        this(Boolean.FALSE, 23, 4);
    }

    /** online tells which kind of local playlist is listed; the modes pick the tap and the add. */
    public PostsPresenter(Boolean online, int openMode, int addMode) {
        this.online = online;
        this.openMode = openMode;
        this.addMode = addMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bind(inflater.inflate(R.layout.fragment_playlists, container, false),
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false), new MultiDelegate(this, 5));
        // Hidden at once, since the playlists are read directly below with nothing to wait for.
        progressBar.setVisibility(View.GONE);
        dbHelper = new DBHelper(requireContext());
        items = dbHelper.loadPlaylists(online);
        // The adapter keeps this same items list, which is why onResume refills it rather than
        // replacing it.
        adapter = new LabelAdapter(getActivity(), items, new SearchSongFragment(this, openMode));
        recyclerView.setAdapter(adapter);
        checkEmpty();
        view.findViewById(R.id.btn_add_playlist).setOnClickListener(v -> showAddDialog());
        return view;
    }

    /** Shows the playlists as they are now, as one may have been deleted while another screen was on top. */
    @Override
    public void onResume() {
        // Relies on onCreateView having set items, dbHelper and adapter before the fragment
        // resumes.
        items.clear();
        items.addAll(dbHelper.loadPlaylists(online));
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    public void showAddDialog() {
        Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_add_playlist);
        dialog.findViewById(R.id.btn_add).setOnClickListener(
                new DialogClickListener(addMode, this, dialog.findViewById(R.id.et_playlist_name), dialog));
        dialog.show();
    }

    /** Shows the list, or the empty message while there is no playlist. */
    public void checkEmpty() {
        // Uses no_playlist as the header and err_no_playlists_found as the title; the returned
        // view is not needed here.
        showEmpty(recyclerView, emptyLayout, items.isEmpty(), R.string.no_playlist, R.string.err_no_playlists_found);
    }
}
