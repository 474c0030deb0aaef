/*
 * Builds the settings hub. It measures the internal and external cache directories once, when the
 * screen opens, and shows their total in whole megabytes. The clear-cache row starts
 * MediaLoadTask, and each of the other rows opens its own screen. progressDialog is created here
 * but is not shown by this class.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.ProgressDialog;

import java.io.File;

import app.ui.MediaLoadTask;
import lantevik.tamilaudiopro.R;

/**
 * Settings: the cache's size and its clearing (MediaLoadTask mode 4), and the rows that open the
 * quality, now-playing, drive mode and about screens.
 */
public class SettingActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public TextView cacheSizeText;

    @Override
    public int j() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        progressDialog = new ProgressDialog(this);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        // Integer division truncates. For example, 3,500,000 + 2,000,000 bytes = 5,500,000 /
        // 1,048,576 ≈ 5.24, which shows as "5 MB". Anything under 1 MB shows as "0 MB".
        // getExternalCacheDir can return null when external storage is unavailable, and size turns
        // that into 0.
        cacheSizeText.setText((size(getCacheDir()) + size(getExternalCacheDir())) / (1024 * 1024) + " MB");

        // The size above is computed only in onCreate in this class.
        findViewById(R.id.ll_clear_cache).setOnClickListener(v -> new MediaLoadTask(this, 4).execute(null));
        findViewById(R.id.ll_quality).setOnClickListener(v -> startActivity(new Intent(this, SettingQualityActivity.class)));
        findViewById(R.id.ll_now_playing).setOnClickListener(v -> startActivity(new Intent(this, SettingNowPlayingActivity.class)));
        findViewById(R.id.ll_drive_mode).setOnClickListener(v -> startActivity(new Intent(this, SettingDriveModeActivity.class)));
        findViewById(R.id.ll_about).setOnClickListener(v -> startActivity(new Intent(this, AboutUsActivity.class)));
    }

    /**
     * Adds up, depth first, the lengths of all files under file. A null file gives 0. When
     * listFiles returns null, because file is not a directory or can't be listed, the file's own
     * length is used instead.
     */
    private static long size(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
