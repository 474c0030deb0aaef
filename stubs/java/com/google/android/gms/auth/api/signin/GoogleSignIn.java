package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Stand-in for Google sign-in: no Google account service is reached, so reading the account fails through its task. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Always fails here; Google's reads the account from the data.
        return new Task<>(null, new Exception("Google sign-in is not available"));
    }
}
