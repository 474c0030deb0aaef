/*
 * Signs a user in. login checks that both fields are filled and a network is up, then sends a
 * "user_login" request built by ApiHelper through RatingRequestTask. The Google button launches
 * the sign-in intent through an activity-result launcher created when the activity is constructed.
 * The two text links open password recovery and sign-up.
 */
package lantevik.tamilaudiopro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.Toasty;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.GoogleSignInListener;
import callback.ReportResultCallback;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import task.RatingRequestTask;

/**
 * Sign in with email and password against the server, or with a Google account, whose result
 * GoogleSignInListener takes. ReportResultCallback 19 keeps the signed-in user and closes this
 * screen.
 */
public class SignInActivity extends AppCompatActivity {

    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public ApiHelper helper;
    public EditText emailEdit, passwordEdit;
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * it sits in a field initializer rather than in a click handler.
     */
    public final ActivityResultLauncher googleSignIn = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GoogleSignInListener(this));

    @Override
    public int j() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiHelper(this);
        emailEdit = findViewById(R.id.et_login_email);
        passwordEdit = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_google).setOnClickListener(v -> googleSignIn.launch(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")));
        findViewById(R.id.tv_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        findViewById(R.id.tv_sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
    }

    public void login() {
        // The email is trimmed but the password is sent as typed, so leading or trailing spaces
        // count as part of it. A password made only of spaces passes the empty check.
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checks run in order: empty fields first, then the network. An offline user with blank
        // fields therefore sees the fields message.
        if (email.isEmpty() || password.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_enter_fields), Toast.LENGTH_SHORT);
        } else if (!helper.isNetworkAvailable()) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            // getApiRequest takes its values by position. After the action name and 0, the email
            // fills the seventh string slot and the password the eighth, the same slots
            // SignUpActivity uses. All other slots are empty and no file is attached.
            new RatingRequestTask(new ReportResultCallback(this, 19), helper.getApiRequest("user_login", 0,
                    "", "", "", "", "", "", email, password, "", "", "", "", null)).execute(null);
        }
    }
}
