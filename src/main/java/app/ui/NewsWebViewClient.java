/*
 * Copies each finished page's URL into NewsWebActivity's urlView. Setting any WebViewClient makes
 * the WebView load followed links itself instead of handing them to another app.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import lantevik.tamilaudiopro.activity.NewsWebActivity;

/**
 * As the web view's client it keeps the page's links inside it, so back steps through them; the
 * address line follows each page.
 */
public final class NewsWebViewClient extends WebViewClient {

    public final NewsWebActivity activity;

    public NewsWebViewClient(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.urlView.setText(url);
    }
}
