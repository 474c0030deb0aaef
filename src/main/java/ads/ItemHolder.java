/*
 * Caches a row's title text, image view and container from the inflated layout once, in the
 * constructor, for reuse each time the row is bound.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.tamilaudiopro.R;

public final class ItemHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageHelperView imageView;
    public final RelativeLayout container;

    public ItemHolder(View view) {
        super(view);
        // A layout without one of these ids leaves that field null.
        titleView = view.findViewById(R.id.textView);
        container = view.findViewById(R.id.container);
        imageView = view.findViewById(R.id.imageView);
    }
}
