/*
 * Shows the signed-in user's profile screen. onCreate wires the toolbar, the menu rows and a
 * native ad, then either requests the profile from the server or opens login when no user is
 * stored. loadProfile sends a "user_profile" request keyed by the stored user id and hands the
 * reply to a ProfileListener bound to this activity. A static flag in AppConfig lets other screens
 * ask for a reload, which onResume checks and clears.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.ProfileClickListener;
import app.ui.ProfileListener;

import config.AppConfig;

import task.RatingRequestTask;

import helper.ApiHelper;

import prefs.AppSettings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.session.legacy.b_2;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import lantevik.tamilaudiopro.R;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Passed as the integer argument of the request built in loadProfile.
     */
    public static final int defaultValue = 0;
    public ProgressDialog progressDialog;
    public TextView nameText, mobileText;
    public ImageView profileImage;
    public AppSettings prefManager;
    public ApiHelper apiHelper;

    @Override
    public final int j() {
        return R.layout.activity_profile;
    }

    /**
     * Without a connection it only shows a short toast and sends nothing, so the views keep their
     * previous contents. Otherwise the request carries just the action name and the stored user
     * id, with the other string slots empty and no file, and the ProfileListener receives the
     * reply.
     */
    public final void loadProfile() {
        if (!apiHelper.isNetworkAvailable()) {
            Toasty.makeText(ProfileActivity.this, getString(R.string.connect_internet_message), Toast.LENGTH_SHORT);
            return;
        }

        new RatingRequestTask(new ProfileListener(ProfileActivity.this), apiHelper.getApiRequest("user_profile", defaultValue,
                "", "", "", "", prefManager.getUserId(), "", "", "", "", "", "", "", null)
        ).execute(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2.z(this);
        b_2.A(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The same listener class serves the toolbar and every row below, told apart by the
        // integer passed with it.
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));

        // These helpers must exist before the login check below, because loadProfile dereferences
        // both apiHelper and prefManager.
        apiHelper = new ApiHelper(ProfileActivity.this);
        prefManager = new AppSettings(this);
        progressDialog = new ProgressDialog(ProfileActivity.this);

        nameText = findViewById(R.id.tv_load_title);
        mobileText = findViewById(R.id.tv_load_mobile);
        profileImage = findViewById(R.id.iv_load_image);
        // A profile is fetched only when the user is flagged as logged in and a user id is stored;
        // otherwise the login screen is opened and no request is sent.
        if (prefManager.isLogged() && !prefManager.getUserId().isEmpty()) {
            loadProfile();
        } else {
            apiHelper.openLogin();
        }

        findViewById(R.id.ll_load_saved_song).setOnClickListener(new ProfileClickListener(this, 1));
        findViewById(R.id.ll_load_follow).setOnClickListener(new ProfileClickListener(this, 2));
        findViewById(R.id.ll_load_download).setOnClickListener(new ProfileClickListener(this, 3));
        findViewById(R.id.ll_load_rate).setOnClickListener(new ProfileClickListener(this, 4));
        findViewById(R.id.ll_load_edit).setOnClickListener(new ProfileClickListener(this, 5));
        findViewById(R.id.ll_load_logout).setOnClickListener(new ProfileClickListener(this, 6));

        LinearLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        apiHelper.showNativeAd(nativeAdLayout, "");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as handled; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Reload the profile after it was changed elsewhere
        if (Boolean.TRUE.equals(AppConfig.isProfileUpdated)){
            AppConfig.isProfileUpdated = false;
            loadProfile();
        }
        super.onResume();
    }
}
