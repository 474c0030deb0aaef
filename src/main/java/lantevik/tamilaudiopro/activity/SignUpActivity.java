/*
 * Collects the registration fields and an optional profile image, checks the required fields and
 * the network, then sends a "user_register" request through RatingRequestTask. The picker's result
 * goes to SearchSongFragment, which is given this activity. signUp reads imagePath only at the
 * moment the button is tapped.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.Toasty;

import java.io.File;

import app.ui.SearchSongFragment;
import callback.ReportResultCallback;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import task.RatingRequestTask;

/**
 * Registers a new account on the server with name, email, mobile, password and an optional
 * picked image (SearchSongFragment 6 keeps its path); ReportResultCallback 20 shows the answer.
 */
public class SignUpActivity extends AppCompatActivity {

    /**
     * Starts empty. Both null and empty mean no image, and in that case the File argument is null.
     */
    public String imagePath = "";
    public ImageView profileImageView;
    public EditText nameEdit, emailEdit, mobileEdit, passwordEdit;
    public ApiHelper helper;
    /**
     * Registered at construction, because registration must happen before the activity is started.
     */
    public final ActivityResultLauncher imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchSongFragment(this, 6));

    @Override
    public int j() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiHelper(this);
        profileImageView = findViewById(R.id.iv_sign_up_image);
        nameEdit = findViewById(R.id.et_sign_up_name);
        emailEdit = findViewById(R.id.et_sign_up_email);
        mobileEdit = findViewById(R.id.et_sign_up_mobile);
        passwordEdit = findViewById(R.id.et_sign_up_password);
        findViewById(R.id.tv_sign_up_image).setOnClickListener(v -> imagePicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")));
        findViewById(R.id.btn_sign_up).setOnClickListener(v -> signUp());
    }

    public void signUp() {
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Mobile is optional. It is trimmed and sent even when empty, while name, email and
        // password must be non-empty. The password is not trimmed.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_enter_fields), Toast.LENGTH_SHORT);
        } else if (!helper.isNetworkAvailable()) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            // Slots after the action and 0 are: name sixth, email seventh, password eighth, mobile
            // ninth and "Normal" twelfth, followed by the image File or null. Email and password
            // share their positions with the login request.
            new RatingRequestTask(new ReportResultCallback(this, 20), helper.getApiRequest("user_register", 0,
                    "", "", "", "", "", name, email, password, mobileEdit.getText().toString().trim(), "", "", "Normal",
                    imagePath == null || imagePath.isEmpty() ? null : new File(imagePath))).execute(null);
        }
    }
}
