/*
 * Holds an ad row's container and adLoaded flag; neither is set here, so they start null and
 * false.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout adContainer;
    public boolean adLoaded;

    public NativeAdViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
