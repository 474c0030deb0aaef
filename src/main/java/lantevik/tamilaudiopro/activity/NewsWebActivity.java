/*
 * Opens the address passed in the "URL" intent extra in a WebView with JavaScript enabled, showing
 * that address above the page and a progress bar fed by the chrome client. It reuses the shared
 * player frame with the drawer, base toolbar and bottom navigation hidden. It also registers its
 * own back-press callback and a cancel menu action that closes the screen.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.BackPressCallback;
import app.ui.NewsWebChromeClient;
import app.ui.NewsWebViewClient;
import app.ui.ScreenClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Objects;

import lantevik.tamilaudiopro.R;

public class NewsWebActivity extends NSoftsPlayerActivity {

    public TextView titleView,urlView;
    public WebView webView;
    public String url;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Stays null when the extra is absent, and is then both displayed and loaded as it is.
            url = getIntent().getStringExtra("URL");
        }

        FrameLayout mainLayout = findViewById(R.id.frameLayout_base);
        getLayoutInflater().inflate(R.layout.activity_news_web, mainLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbarLayout.setVisibility(View.GONE);
        adViewLayout.setVisibility(View.VISIBLE);
        bottomNavLayout.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar_news_web);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // requireNonNull throws NullPointerException when the action bar is null, unlike the null check
        // just above.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 3));

        titleView   = findViewById(R.id.tv_title);
        urlView  = findViewById(R.id.tv_url);

        urlView.setText(url);

        ProgressBar progressBar = findViewById(R.id.pbNewsWeb);

        webView     = findViewById(R.id.webNewsWeb);
        // Both clients are set before loadUrl so that they see the first page load.
        webView.setWebViewClient(new NewsWebViewClient(this));
        // The progress bar is a local variable, so after onCreate only the chrome client holds it.
        webView.setWebChromeClient(new NewsWebChromeClient(this,progressBar));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        BackPressCallback callback = new BackPressCallback(this,1);
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.news_city_action, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            // Execution still falls through to super after finish, so super's result is what this
            // method returns.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
