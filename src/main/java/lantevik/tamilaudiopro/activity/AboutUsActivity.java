/*
 * Shows the app's about screen: onCreate fills the text views from the shared
 * AppConfig.settingsInfo and wires the toolbar and six action buttons, each through a
 * ShareClickListener given this activity, one shared ApiHelper and its own index. The activity is
 * also the AudioClickListener handed to that ApiHelper, so actions come back through onItemClick.
 * onItemClick picks a branch by matching the type string against string resources, then shares,
 * rates, mails, opens a chat or opens a page. openUrl is the common exit for web links and adds a
 * scheme to a bare address.
 */
package lantevik.tamilaudiopro.activity;

import config.AppConfig;

import app.listener.AudioClickListener;

import helper.ApiHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.session.legacy.b_2;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.Toasty;

import lantevik.tamilaudiopro.R;

import app.ui.ScreenClickListener;
import app.ui.ShareClickListener;

public class AboutUsActivity extends AppCompatActivity implements AudioClickListener {

    /**
     * Bound once in onCreate; each shows one settings value, or the empty string when that value
     * is blank after trimming.
     */
    public TextView titleText, emailText, websiteText, whatsappText, descriptionText, versionText;

    // Layout resource of this screen
    @Override
    public int j() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2.z(this);
        b_2.A(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        i(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new ScreenClickListener(this,0));

        titleText = findViewById(R.id.app_title);
        emailText = findViewById(R.id.email);
        websiteText = findViewById(R.id.website);
        whatsappText = findViewById(R.id.phone);
        descriptionText = findViewById(R.id.description);
        versionText = findViewById(R.id.app_version);

        // When settings are not loaded the views keep whatever text the layout gives them, the
        // version view included.
        if (AppConfig.settingsInfo != null){
            titleText.setText((!AppConfig.settingsInfo.appName.trim().isEmpty()) ? AppConfig.settingsInfo.appName : "");
            emailText.setText((!AppConfig.settingsInfo.email.trim().isEmpty()) ? AppConfig.settingsInfo.email : "");
            websiteText.setText((!AppConfig.settingsInfo.website.trim().isEmpty()) ? AppConfig.settingsInfo.website : "");
            whatsappText.setText((!AppConfig.settingsInfo.contact.trim().isEmpty()) ? AppConfig.settingsInfo.contact : "");
            descriptionText.setText((!AppConfig.settingsInfo.description.trim().isEmpty()) ? AppConfig.settingsInfo.description : "");
            versionText.setText("6.0.0");
        }

        // One ApiHelper is shared by all six button listeners, which differ only by the index 0 to
        // 5.
        ApiHelper clickListener = new ApiHelper(this,this);
        findViewById(R.id.app_share).setOnClickListener(new ShareClickListener(this,clickListener,0));
        findViewById(R.id.app_rate).setOnClickListener(new ShareClickListener(this,clickListener,1));
        findViewById(R.id.email_btn).setOnClickListener(new ShareClickListener(this,clickListener,2));
        findViewById(R.id.call_btn).setOnClickListener(new ShareClickListener(this,clickListener,3));
        findViewById(R.id.website_btn).setOnClickListener(new ShareClickListener(this,clickListener,4));
        findViewById(R.id.whatsapp_btn).setOnClickListener(new ShareClickListener(this,clickListener,5));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty type returns at once, while a null type falls through every branch because
     * equals(null) is false for each resource string.
     */
    @Override
    public void onItemClick(int position, String type) {
        if(type != null && type.isEmpty()){
            return;
        }        
        if (getResources().getString(R.string.share_app).equals(type)) {
            final String appPackageName = getPackageName();
            // Appending the package name makes the link point at this app's own store listing, for
            // example a package a.b gives a link ending in id=a.b.
            String urlApp = "http://play.google.com/store/apps/details?id=" + appPackageName;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, urlApp);
            intent.setType("text/plain");
            // Wrapping in a chooser asks the user to pick the target app each time instead of
            // reusing a default.
            startActivity(Intent.createChooser(intent, "Share"));
        } else if (getResources().getString(R.string.toast_yet).equals(type)) {
            String urlApp = "http://play.google.com/store/apps/details?id=" + getPackageName();
            openUrl(urlApp);
        } else if (getResources().getString(R.string.action_web).equals(type)) {
            // Settings that have not loaded give no address, as onCreate allows.
            openUrl(AppConfig.settingsInfo != null ? AppConfig.settingsInfo.website : null);
        } else if (getResources().getString(R.string.contact).equals(type)) {
            String phoneNumber = AppConfig.settingsInfo != null ? AppConfig.settingsInfo.contact : "";
            // An empty number, or settings not loaded, does nothing. If com.whatsapp is not
            // installed, getPackageInfo throws and the failure is only logged.
            if (!phoneNumber.isEmpty()) {
                String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;
                try {
                    PackageManager pm = getPackageManager();
                    // The lookup only checks that the package is present; its result is discarded
                    // and the chat link opens through a plain view intent.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AboutUsActivity","Failed to whatsapp", e);
                }
            }

        } else if (getResources().getString(R.string.action_mail).equals(type)) {
            // With settings not loaded the recipient list holds a single empty address.
            String[] TO = {AppConfig.settingsInfo != null ? AppConfig.settingsInfo.email : ""};
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "note");
            // Without this check startActivity would throw ActivityNotFoundException on a device
            // where no app handles mailto.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (getResources().getString(R.string.app_more).equals(type)) {
            openUrl(AppConfig.settingsInfo != null ? AppConfig.settingsInfo.moreApps : null);
        }
    }

    /**
     * Opens a link in whatever app handles view intents; null and empty input only trigger the
     * invalid URL toast path.
     */
    public void openUrl(String url) {
        if (url == null) {
            Toasty.makeText(this, "Invalid URL", Toast.LENGTH_SHORT);
            return;
        }
        if (url.contains("http://") || url.contains("https://")) {
            Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(openURL);

        } else {
            if (!url.isEmpty()) {
                String http = "http://" + url;
                Intent openURL = new Intent(Intent.ACTION_VIEW, Uri.parse(http));
                startActivity(openURL);
            } else {
                Toasty.makeText(this, "Invalid URL", Toast.LENGTH_SHORT);
            }
        }
    }
}
