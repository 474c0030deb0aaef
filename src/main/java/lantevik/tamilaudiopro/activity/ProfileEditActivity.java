/*
 * Lets the user edit the stored profile. onCreate fills the name, mobile and email fields from
 * AppSettings, loads the stored profile picture with Picasso and enables the password fields only
 * for one login type. uploadProfileImage sends the chosen image to the server as a
 * "user_images_update" request carrying imagePath as a file, and the reply goes to a
 * DownloadCallback bound to this activity. The toolbar, add-image and update controls all share
 * EditClickListener, told apart by an integer.
 */
package lantevik.tamilaudiopro.activity;

import app.ui.SearchSongFragment;
import app.ui.EditClickListener;

import callback.DownloadCallback;

import task.ImageUploadTask;

import helper.ApiHelper;

import prefs.AppSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.session.legacy.b_2;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.ImageHelperView;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import com.squareup.picasso.Picasso;

import java.io.File;

import lantevik.tamilaudiopro.R;

import resolver.StringResolver;

public class ProfileEditActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public ProgressDialog progressDialog;
    public EditText nameEdit, emailEdit, mobileEdit, passwordEdit, confirmPasswordEdit;
    public ImageHelperView profileImageView;
    /**
     * Stays empty until an image path is stored here; uploadProfileImage wraps whatever path this
     * field holds in a File.
     */
    public String imagePath = "";
    public AppSettings prefManager;
    public ApiHelper apiHelper;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires for registerForActivityResult; the result goes to the SearchSongFragment
     * handler created with this activity and the integer 5.
     */
    public final ActivityResultLauncher imagePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SearchSongFragment(this, 5));

    @Override
    public final int j() {
        return R.layout.activity_profile_edit;
    }

    /**
     * Returns after a short toast when offline, leaving imagePath unchanged so a later call can
     * retry. Otherwise the request holds the action name, the stored user id and the image file,
     * with the remaining slots empty, and is passed to ImageUploadTask together with the integer
     * 1.
     */
    public final void uploadProfileImage() {
        if (!apiHelper.isNetworkAvailable()) {
            Toasty.makeText(ProfileEditActivity.this, getString(R.string.connect_internet_message), Toast.LENGTH_SHORT);
            return;
        }

        new ImageUploadTask(new DownloadCallback(this, 17), apiHelper.getApiRequest("user_images_update", defaultValue,
                "", "", "", "", prefManager.getUserId(), "", "", "", "", "", "", "",
                new File(imagePath)), 1
        ).execute(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2.z(this);
        b_2.A(this);
        b_2.C(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        i(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new EditClickListener(this, 0));

        // The helpers are built before any field is filled, since every read below goes through
        // prefManager.
        progressDialog = new ProgressDialog(ProfileEditActivity.this);
        apiHelper = new ApiHelper(ProfileEditActivity.this);
        prefManager = new AppSettings(this);

        nameEdit = findViewById(R.id.et_edit_title);
        emailEdit = findViewById(R.id.et_edit_email);
        mobileEdit = findViewById(R.id.et_edit_mobile);
        passwordEdit = findViewById(R.id.et_edit_password);
        confirmPasswordEdit = findViewById(R.id.et_edit_confirm_password);
        // Password fields are editable only for accounts using normal login
        String loginType = ((SharedPreferences) prefManager.sharedPreferences).getString("loginType", "");
        if (((StringResolver) prefManager.stringResolver).resolve(loginType).equals("Normal")){
            confirmPasswordEdit.setEnabled(true);
            passwordEdit.setEnabled(true);
        } else {
            confirmPasswordEdit.setEnabled(false);
            passwordEdit.setEnabled(false);
        }
        profileImageView = findViewById(R.id.img_edit_image);

        String profile = ((SharedPreferences) prefManager.sharedPreferences).getString("profile", "");
        // The user placeholder is shown while the picture loads and also when loading fails.
        Picasso.get()
                .load(((StringResolver) prefManager.stringResolver).resolve(profile))
                .placeholder(R.drawable.ic_placeholder_user)
                .error(R.drawable.ic_placeholder_user)
                .into(profileImageView);

        findViewById(R.id.tv_add_image).setOnClickListener(new EditClickListener(this, 1));
        findViewById(R.id.ll_update).setOnClickListener(new EditClickListener(this, 2));

        // Name and mobile are resolved the same way as the login type, while the email comes from
        // getEmail; the password fields start blank.
        String name = ((SharedPreferences) prefManager.sharedPreferences).getString("name", "");
        nameEdit.setText(((StringResolver) prefManager.stringResolver).resolve(name));
        String mobile = ((SharedPreferences) prefManager.sharedPreferences).getString("mobile", "");
        mobileEdit.setText(((StringResolver) prefManager.stringResolver).resolve(mobile));
        emailEdit.setText(prefManager.getEmail());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen without saving anything; other items fall through to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
