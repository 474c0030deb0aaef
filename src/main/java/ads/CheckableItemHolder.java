/*
 * Looks up the row's container, title and subtitle text views, check box and icon once, in the
 * constructor, and keeps them in final fields so that binding code reuses them without searching
 * the view tree again.
 */
package ads;

import lantevik.tamilaudiopro.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CheckBox checkBox;
    public final ImageView iconView;

    public CheckableItemHolder(View view) {
        super(view);
        // Each id must exist in the inflated layout, because findViewById returns null for an id
        // it cannot find.
        container = view.findViewById(R.id.container);
        titleView = view.findViewById(R.id.textView1);
        subtitleView = view.findViewById(R.id.textView2);
        checkBox  = view.findViewById(R.id.checkBox);
        iconView = view.findViewById(R.id.imageView);
    }
}
