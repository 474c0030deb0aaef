package ads;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressHolder extends RecyclerView.ViewHolder {
    /**
     * These bars are static, so every instance shares them, and this constructor never sets them.
     */
    public static ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, progressBar7;

    public ProgressHolder(View view) {
        super(view);
    }
}
