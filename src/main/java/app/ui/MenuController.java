/*
 * A Picasso completion callback that hides a ProgressBar once an image load ends.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * The end of a player page's image load: mode 0 hides the page's spinner whether the image came or
 * not.
 */
public final class MenuController implements Callback {
    public final ProgressBar progressBar;
    public final int mode;

    public MenuController(ProgressBar progressBar, int mode) {
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        // Success and error both hide the spinner, so it never stays up after a load finishes;
        // neither one checks mode.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
