package com.google.firebase.auth;

/** Stand-in for a Firebase user; signing in never succeeds here, so none exists. */
public abstract class FirebaseUser {
    public abstract String getDisplayName();

    public abstract String getEmail();

    /** The user's id. */
    public abstract String getUid();
}
