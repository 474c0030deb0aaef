/*
 * Holds the views of one media row for a RecyclerView; the constructor only passes the row view
 * up, so every public view field stays null until a caller assigns it.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public LinearLayout containerLayout;
    public ImageHelperView imageView;
    public TextView titleView;

    public MediaItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
