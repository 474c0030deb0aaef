package com.google.firebase.auth;

/** Stand-in for Firebase's Google credential, made from the account's tokens. */
public class GoogleAuthCredential {
    /**
     * Both tokens are dropped here, so the credential carries nothing.
     */
    public GoogleAuthCredential(String idToken, String accessToken) {
    }
}
