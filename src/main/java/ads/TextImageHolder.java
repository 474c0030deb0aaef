/*
 * The constructor looks up no views, so titleView, subtitleView and imageView stay null until the
 * code using the holder assigns them.
 */
package ads;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class TextImageHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageHelperView imageView;

    public TextImageHolder(View view) {
        super(view);
    }
}
