package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase auth: no Firebase service is reached, so signing in fails through its task and no user is signed in. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The signed-in user (its minified name); always null. */
    public FirebaseUser f;

    /**
     * Never fails here, unlike Firebase, whose getInstance throws when no default FirebaseApp has
     * been set up.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with a credential. */
    public Task<Object> signInWithCredential(GoogleAuthCredential credential) {
        return new Task<>(null, new Exception("Firebase sign-in is not available"));
    }
}
