/*
 * A bare Activity whose only content is an AlertDialog built from its extras; the dialog has no
 * buttons, so it is left by cancelling it.
 */
package lantevik.tamilaudiopro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import app.ui.SearchSongFragment;

/**
 * Shows the "title" and "message" it is started with in a dialog over the app; cancelling the
 * dialog goes back to MainActivity (SearchSongFragment 0).
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which leaves that part of the dialog blank.
        new AlertDialog.Builder(this).setTitle(getIntent().getStringExtra("title"))
                .setMessage(getIntent().getStringExtra("message"))
                .setOnCancelListener(dialog -> new SearchSongFragment(this, 0).onCancel()).show();
    }
}
