/*
 * RecyclerView row holder with a nested list, its RowAdapter, a layout and a text view, all left
 * null until callers assign them.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public adapters.RowAdapter adapter;
    public LinearLayout layout;
    public TextView textView;

    public NativeAdHolder(View itemView) {
        super(itemView);
    }
}
