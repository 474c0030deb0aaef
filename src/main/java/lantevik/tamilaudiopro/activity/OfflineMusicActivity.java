/*
 * Shows downloaded music in a tabbed pager once access to audio files is granted. onCreate hides
 * the drawer and bottom navigation, sets the toolbar title and a theme-dependent back arrow, and
 * shows the banner ad. It then picks the storage permission that matches the running Android
 * version. If that permission is already held, the pager and tabs are linked right away; otherwise
 * it is requested through permissionLauncher, whose result goes to the callback given at
 * registration.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.OfflineBackPressCallback;
import app.ui.OfflinePagerAdapter;
import app.ui.SearchSongFragment;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.ActivityResultLauncher;

import tabs.TabLinker;
import tabs.TabPageChangeListener;

import lantevik.tamilaudiopro.R;

public class OfflineMusicActivity extends NSoftsPlayerActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public OfflinePagerAdapter pagerAdapter;
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity is started.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SearchSongFragment(this,2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainLayout = findViewById(R.id.frameLayout_base);
        getLayoutInflater().inflate(R.layout.activity_offline_music, mainLayout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // INVISIBLE rather than GONE, so the base toolbar still takes up its space.
        toolbarLayout.setVisibility(View.INVISIBLE);
        adViewLayout.setVisibility(View.VISIBLE);
        bottomNavLayout.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar_offline);
        toolbar.setTitle(getString(R.string.downloaded_music));
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Boolean.TRUE.equals treats a null mode as false, which gives the left arrow.
            if(Boolean.TRUE.equals(new ThemeEngine(this).getIsThemeMode())){
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_right);
            } else{
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            }
        }
        apiHelper.showBannerAd(adViewLayout, "");

        pagerAdapter = new OfflinePagerAdapter(getSupportFragmentManager());

        viewPager     = findViewById(R.id.view_pager_offline_music);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        tabLayout     = findViewById(R.id.tabs_offline);

        Boolean permissionGranted;

        String permission;
        // Android 13 (API 33) and later use READ_MEDIA_AUDIO, API 29 to 32 use
        // READ_EXTERNAL_STORAGE, and older versions use WRITE_EXTERNAL_STORAGE. For example, API
        // 30 asks for READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_AUDIO;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The request runs asynchronously, so in this pass the pager is left without an
            // adapter.
            permissionLauncher.launch(permission);
            permissionGranted = false;
        } else {
            permissionGranted = true;
        }

        if (permissionGranted) {
            setupViewPager();
        }

        OfflineBackPressCallback callback = new OfflineBackPressCallback(this);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.download_action, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handled here and returns true, so the default handling is skipped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupViewPager() {
        // Needs viewPager and tabLayout to be assigned already. The pager reports page changes to
        // a listener holding tabLayout, and tabLayout reports tab selections to one holding
        // viewPager.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLinker(viewPager));
    }
}
