/*
 * Passes a WebView's load progress and page title to NewsWebActivity's screen. The progress bar
 * tracks each progress value and is hidden at 100. A non-empty title replaces the activity's title
 * text, while empty or null titles leave the previous one in place.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import lantevik.tamilaudiopro.activity.NewsWebActivity;

public final class NewsWebChromeClient extends WebChromeClient {

    public final NewsWebActivity activity;
    public final ProgressBar progressBar;

    public NewsWebChromeClient(NewsWebActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Any value below 100 shows the bar again, so a new page load that starts after a finished
        // one makes it reappear.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
            // The title view is selected after each new title, which a TextView needs for marquee
            // scrolling.
            activity.titleView.setSelected(true);
        }
    }
}
