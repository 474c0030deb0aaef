/*
 * Gives TileAdapter a playlist item's name and picture for the category grid. Its ad slots are
 * bare ContainerHolder rows and loadAd does nothing, so this grid requests no ads.
 */
package ads;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.PlaylistItem;

/** The category grid's tiles. */
public final class CategoryAdapter extends TileAdapter<PlaylistItem> {

    public CategoryAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    String name(PlaylistItem item) {
        return item.name;
    }

    @Override
    String image(PlaylistItem item) {
        return item.imageUrl;
    }

    @Override
    RecyclerView.ViewHolder adSlot(View view) {
        return new ContainerHolder(view);
    }

    @Override
    void loadAd(RecyclerView.ViewHolder holder) {
    }
}
