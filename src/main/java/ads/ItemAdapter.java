/*
 * Gives TileAdapter a genre item's name and picture, and builds ad slot holders that keep the
 * nativeContainer view for the ad.
 */
package ads;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wortise.ads.natives.GoogleNativeAd;

import java.util.ArrayList;

import config.AppConfig;
import lantevik.tamilaudiopro.R;
import model.GenreItem;

/** The playlist grid's tiles; its ad slots load a Wortise native ad. */
public final class ItemAdapter extends TileAdapter<GenreItem> {

    public ItemAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    String name(GenreItem item) {
        return item.name;
    }

    @Override
    String image(GenreItem item) {
        return item.imageUrl;
    }

    @Override
    RecyclerView.ViewHolder adSlot(View view) {
        AdContainerHolder holder = new AdContainerHolder(view);
        holder.container = view.findViewById(R.id.nativeContainer);
        return holder;
    }

    @Override
    void loadAd(RecyclerView.ViewHolder holder) {
        AdContainerHolder slot = (AdContainerHolder) holder;
        // adRequested is set before load(), so each holder asks the Wortise network at most once,
        // even if rebound while a request is pending; other networks get no request here.
        if (AppConfig.adNetwork.equals("wortise") && !slot.adRequested) {
            slot.adRequested = true;
            new GoogleNativeAd(context, AppConfig.wortiseId, new NativeAdListener(this, slot)).load();
        }
    }
}
