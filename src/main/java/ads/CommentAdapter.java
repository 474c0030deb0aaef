/*
 * Shows a list of comment JSON objects plus one extra row at the end for a loading spinner. The
 * footer is chosen where position equals the list size, so the count is always one more than the
 * list, and an empty list shows the footer alone.
 */
package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import lantevik.tamilaudiopro.R;

/** The comments of a song, each with its writer and rating, and the loading footer after the last one. */
public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;

    public CommentAdapter(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == -1) {
            View view = inflater.inflate(R.layout.row_progress_loading, parent, false);
            // The spinner is stored in a static field of ProgressHolder, where code outside the
            // adapter can reach it; each new footer view replaces the stored one.
            ProgressHolder.commentProgress = view.findViewById(R.id.progressBar1);
            return new ProgressHolder(view);
        }
        View view = inflater.inflate(R.layout.row_comment, parent, false);
        TextImageHolder holder = new TextImageHolder(view);
        holder.titleView = view.findViewById(R.id.tv_comment_user);
        holder.subtitleView = view.findViewById(R.id.tv_comment_text);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextImageHolder) {
            // Items are cast to JSONObject; optString gives an empty string for a missing key, so
            // a comment with no rate shows the name followed by a bare star.
            JSONObject comment = (JSONObject) items.get(position);
            ((TextImageHolder) holder).titleView.setText(comment.optString("user_name") + " ★" + comment.optString("rate"));
            ((TextImageHolder) holder).subtitleView.setText(comment.optString("comment"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
