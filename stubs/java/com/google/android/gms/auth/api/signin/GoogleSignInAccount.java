package com.google.android.gms.auth.api.signin;

/** Stand-in for a signed-in Google account; Google sign-in never succeeds here, so none exists. */
public abstract class GoogleSignInAccount {
    public abstract String getIdToken();
}
