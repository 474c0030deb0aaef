/*
 * Gives TileAdapter an artist's name and picture, and builds the artist grid's ad slot holder,
 * whose nativeContainer receives the loaded ad.
 */
package ads;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wortise.ads.natives.GoogleNativeAd;

import java.util.ArrayList;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import model.ArtistItem;

/** The artist grid's tiles; its ad slots load a Wortise native ad. */
public final class CaptionAdapter extends TileAdapter<ArtistItem> {

    public CaptionAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    String name(ArtistItem item) {
        return item.name;
    }

    @Override
    String image(ArtistItem item) {
        return item.imageUrl;
    }

    @Override
    RecyclerView.ViewHolder adSlot(View view) {
        NativeAdViewHolder holder = new NativeAdViewHolder(view);
        holder.adContainer = view.findViewById(R.id.nativeContainer);
        return holder;
    }

    @Override
    void loadAd(RecyclerView.ViewHolder holder) {
        NativeAdViewHolder slot = (NativeAdViewHolder) holder;
        // Requests at most once per holder, and only when the configured network is "wortise"; the
        // flag is set before load(), so a rebind during loading sends no second request.
        if (AppConfig.adNetwork.equals("wortise") && !slot.adLoaded) {
            slot.adLoaded = true;
            new GoogleNativeAd(context, AppConfig.wortiseId, new NativeAdListener2(this, slot)).load();
        }
    }
}
