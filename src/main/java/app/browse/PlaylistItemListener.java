/*
 * Handles item gestures on the playlist grid. A tap opens AudioByIDActivity with the tapped
 * playlist's type, id and name. A long press passes the position to the fragment's ApiHelper.
 */
package app.browse;

import app.listener.AudioClickListener;
import model.GenreItem;
import listener.ItemLongClickListener;

import android.content.Intent;

import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;

public final class PlaylistItemListener implements AudioClickListener, ItemLongClickListener {
    public final PlaylistFragment fragment;

    public PlaylistItemListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String url) {
        PlaylistFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), AudioByIDActivity.class);
        // The type extra is the localized R.string.playlist text, not a fixed key.
        intent.putExtra("type", fragment.getString(R.string.playlist));
        // Id and name are read from the adapter's list at the tapped position and cast to
        // GenreItem, so the position must be a valid index into adapter.items.
        intent.putExtra("id", ((GenreItem) fragment.adapter.items.get(position)).id);
        intent.putExtra("name", ((GenreItem) fragment.adapter.items.get(position)).name);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {
        PlaylistFragment fragment = this.fragment;
        // The long press sends the position with an empty string to the shared ApiHelper.
        fragment.apiHelper.handleItemClick(position,"");
    }

}
