/*
 * Holder with a container, an inner RecyclerView and a title but no adapter field; all three stay
 * null until assigned.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public RecyclerView recyclerView;
    public TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
    }
}
