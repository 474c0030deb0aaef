/*
 * Handles taps for the category grid: a tap opens that category's albums screen, and a long press
 * goes to the fragment's apiHelper.
 */
package app.browse;

import android.content.Intent;

import app.listener.AudioClickListener;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AlbumsByCatActivity;
import listener.ItemLongClickListener;
import model.PlaylistItem;

/** A tap on a category passes apiHelper's gate, then opens the category's albums. */
public final class GestureListener implements AudioClickListener, ItemLongClickListener {

    public final CategoryFragment fragment;

    public GestureListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        // The category is read from the fragment's adapter items by position, so the adapter must
        // be set before a tap arrives.
        PlaylistItem category = fragment.adapter.items.get(position);
        fragment.startActivity(new Intent(fragment.getActivity(), AlbumsByCatActivity.class)
                .putExtra("type", fragment.getString(R.string.category))
                .putExtra("id", category.id)
                .putExtra("name", category.name));
    }

    @Override
    public void onItemLongClick(int position) {
        // The long press passes the position with an empty type, as BrowseListFragment does.
        fragment.apiHelper.handleItemClick(position, "");
    }
}
