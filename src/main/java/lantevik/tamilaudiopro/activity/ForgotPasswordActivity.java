/*
 * Sends a forgot-password request for the typed email, after checking that the field is filled and
 * a network is up. A click on btn_send calls send(), which either shows one of two error messages
 * or starts the request task.
 */
package lantevik.tamilaudiopro.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;
import androidx.nemosofts.material.Toasty;

import callback.ReportResultCallback;
import helper.ApiHelper;
import lantevik.tamilaudiopro.R;
import task.RatingRequestTask;

/** Asks the server to send a new password to the given email; ReportResultCallback 21 shows the answer. */
public class ForgotPasswordActivity extends AppCompatActivity {

    public EditText inputEmail;
    public ApiHelper helper;

    @Override
    public int j() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiHelper(this);
        inputEmail = findViewById(R.id.et_forgot_email);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
    }

    public void send() {
        // Trimming makes a field of only spaces count as empty.
        String email = inputEmail.getText().toString().trim();
        if (email.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_enter_fields), Toast.LENGTH_SHORT);
        } else if (!helper.isNetworkAvailable()) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            // The email goes in the seventh string slot of the request and every other slot stays
            // empty. The task's result goes to ReportResultCallback with 21.
            new RatingRequestTask(new ReportResultCallback(this, 21), helper.getApiRequest("forgot_pass", 0,
                    "", "", "", "", "", "", email, "", "", "", "", "", null)).execute(null);
        }
    }
}
