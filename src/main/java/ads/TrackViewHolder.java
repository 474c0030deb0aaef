/*
 * Holds the views of one track row; the fields stay null until ContentAdapter assigns them.
 */
package ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Track row of a ContentAdapter; ContentAdapter looks the views up and assigns them.
 */
public final class TrackViewHolder extends RecyclerView.ViewHolder {
    /**
     * None of these fields is set by the constructor, so reading them before ContentAdapter fills
     * them gives null.
     */
    public TextView titleView;
    public TextView artistView;
    public ImageView thumbView;
    public RatingBar ratingBar;

    public TrackViewHolder(View view) {
        super(view);
    }
}
