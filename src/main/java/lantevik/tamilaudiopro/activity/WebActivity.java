/*
 * Loads the intent's "web_url" into a WebView and sets the title from "page_title". Back presses
 * go through BackPressCallback mode 3 to handleBackPressed, while the toolbar arrow finishes at
 * once.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompatActivity;

import app.ui.BackPressCallback;
import lantevik.tamilaudiopro.R;

/** Shows the page of the "web_url" it is started with under the "page_title"; Back steps through its history. */
public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public int j() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        setTitle(getIntent().getStringExtra("page_title"));
        toolbar.setNavigationOnClickListener(v -> finish());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.webView);
        // Without a WebViewClient, a tapped link would be handed to another app. The default
        // client loads it here, which gives goBack a history to walk.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
        // The callback is added after webView is assigned, so handleBackPressed never sees it
        // null.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));
    }

    /**
     * The screen closes only once the WebView has no page left to go back to.
     */
    public void handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
