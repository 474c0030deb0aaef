/*
 * Drives a two-step Google sign-in for SignInActivity. One instance receives the account picker's
 * activity result, turns its ID token into a credential and starts a Firebase sign-in; a fresh
 * instance receives that sign-in's completion. On success it reads the user's display name, email
 * and uid and, if the network helper reports a connection, sends them in a "user_register" request
 * through RatingRequestTask. A failed result, a missing user and a missing connection each end in
 * a message passed to Toasty.makeText rather than an exception.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;

import task.RatingRequestTask;
import callback.ReportResultCallback;
import lantevik.tamilaudiopro.activity.SignInActivity;
import lantevik.tamilaudiopro.R;

public final class GoogleSignInListener implements ActivityResultCallback, OnCompleteListener {
    public final SignInActivity activity;

    public GoogleSignInListener(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        SignInActivity signInActivity = this.activity;

        // A cancelled picker, a result code other than RESULT_OK or missing data all fall through
        // to the error message at the end.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                try {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                    // getResult throws when the sign-in task failed; the catch turns that, and any
                    // other exception in this block, into the error message.
                    GoogleSignInAccount account = task.getResult();
                    String idToken = account.getIdToken();
                    GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                    Task authTask = signInActivity.auth.signInWithCredential(credential);
                    // Registering with the activity scopes the listener to it, so the completion
                    // callback is dropped once the activity stops.
                    authTask.addOnCompleteListener(signInActivity, new GoogleSignInListener(signInActivity));
                    return;
                } catch (Exception exception) {
                    Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_google_sign_in), Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_google_sign_in), Toast.LENGTH_SHORT);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SignInActivity signInActivity = this.activity;

        if (task.isSuccessful()) {
            FirebaseUser user = signInActivity.auth.f;
            // If auth's f is null even after a successful task, the sign-in is still reported as
            // failed.
            if (user != null) {
                String name = user.getDisplayName();
                String email = user.getEmail();
                String uid = user.getUid();
                
                // Without a connection the register request is never sent, even though the
                // Firebase sign-in has already succeeded.
                if (!signInActivity.helper.isNetworkAvailable()) {
                    Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                } else {
                    ReportResultCallback wrappedCallback = new ReportResultCallback(signInActivity, 19);
                    RatingRequestTask apiCall = new RatingRequestTask(wrappedCallback, 
                        signInActivity.helper.getApiRequest("user_register", 0, "", "", "", "", "", name, email, "", "", "", uid, "Google", null));
                    apiCall.execute(null);
                }
            } else {
                Toasty.makeText(signInActivity, "Failed to Sign IN", Toast.LENGTH_SHORT);
            }
        } else {
            Toasty.makeText(signInActivity, "Failed to Sign IN", Toast.LENGTH_SHORT);
        }
    }
}
