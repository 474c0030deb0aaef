/*
 * The holder does no view lookups, and its ProgressBar fields are static, so every instance shares
 * them; they stay null until some code assigns them.
 */
package ads;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressHolder extends RecyclerView.ViewHolder {
    public static ProgressBar progressBar1, newsProgress, commentProgress, notificationProgress, progressBar5, progressBar6, progressBar7;

    public ProgressHolder(View view) {
        super(view);
    }
}
