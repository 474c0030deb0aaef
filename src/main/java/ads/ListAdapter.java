/*
 * Lists notification JSON objects, each with a title and message, and one trailing spinner row.
 * The footer is the row where position equals the list size and has view type 1; its ProgressBar
 * is built in code rather than inflated, and is kept in ProgressHolder's static field.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;

/** The notification list: a row (title, message) for each notification and a loading footer after the last. */
public final class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<Object> items;

    public ListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Each new footer replaces the statically stored ProgressBar, so outside code reaches
            // the latest one.
            ProgressHolder.notificationProgress = new ProgressBar(context);
            return new ProgressHolder(ProgressHolder.notificationProgress);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        TextImageHolder holder = new TextImageHolder(view);
        holder.titleView = view.findViewById(R.id.tv_notification_title);
        holder.subtitleView = view.findViewById(R.id.tv_notification_message);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are skipped, and missing keys bind as empty text through optString.
        if (holder instanceof TextImageHolder row) {
            JSONObject item = (JSONObject) items.get(position);
            row.titleView.setText(item.optString("title"));
            row.subtitleView.setText(item.optString("message"));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list, for the footer, so an empty list still shows a spinner row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 1 : 0;
    }
}
