/*
 * Posts a suggestion for the signed-in user. send checks sign-in first, opening login through
 * ApiHelper when there is no user. It then requires non-empty text and a network before posting
 * "post_suggest" with the user id from AppSettings. The title is optional and is sent trimmed,
 * possibly empty. The picker's result goes to SearchSongFragment mode 7, alongside sign-up's mode
 * 6.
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
import prefs.AppSettings;
import task.RatingRequestTask;

/**
 * Posts the signed-in user's suggestion (a title, the text and an optional picked image, whose
 * path SearchSongFragment keeps) to the server; ReportResultCallback 22 shows the answer.
 */
public class SuggestionActivity extends AppCompatActivity {

    /**
     * Null or empty means no image is attached.
     */
    public String imagePath = "";
    public ImageView imageView;
    public EditText titleEdit, textEdit;
    public ApiHelper helper;
    public AppSettings settings;
    /**
     * Registered at construction, before the activity is started, as the result API requires.
     */
    public final ActivityResultLauncher imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchSongFragment(this, 7));

    @Override
    public int j() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiHelper(this);
        settings = new AppSettings(this);
        titleEdit = findViewById(R.id.et_suggest_title);
        textEdit = findViewById(R.id.et_suggest_text);
        imageView = findViewById(R.id.iv_suggest_image);
        findViewById(R.id.tv_suggest_image).setOnClickListener(v -> imagePicker.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")));
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
    }

    public void send() {
        String text = textEdit.getText().toString().trim();
        // Sign-in is checked before the fields, so a signed-out user is sent to login even when
        // the text is empty.
        if (!settings.isLogged()) {
            helper.openLogin();
        } else if (text.isEmpty()) {
            Toasty.makeText(this, getString(R.string.err_enter_fields), Toast.LENGTH_SHORT);
        } else if (!helper.isNetworkAvailable()) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            // After the action and 0, the text is the fourth slot, the user id the fifth and the
            // title the sixth. getUserId is read at send time rather than kept from onCreate.
            new RatingRequestTask(new ReportResultCallback(this, 22), helper.getApiRequest("post_suggest", 0,
                    "", "", "", text, settings.getUserId(), titleEdit.getText().toString().trim(), "", "", "", "", "", "",
                    imagePath == null || imagePath.isEmpty() ? null : new File(imagePath))).execute(null);
        }
    }
}
