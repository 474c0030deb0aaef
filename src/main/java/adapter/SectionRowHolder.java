/*
 * Base of the home sections adapter. It holds the context used to inflate and build rows, the raw
 * section list that rows are read from, and a mutable selectedPosition that subclasses and their
 * listeners share.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The home page's sections adapter state: the sections (HomeData) and the section whose item was
 * last long-pressed.
 */
public abstract class SectionRowHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List homeList;
    public int selectedPosition;

    protected SectionRowHolder(Context context, List homeList) {
        this.context = context;
        this.homeList = homeList;
    }
}
