// Stands in for Firebase Auth: custom tokens are checked against the backend replacement.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import backend.BackendServer;

/**
 * Completes sign-in at once and keeps the user only in memory, unlike Firebase Auth.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        String uid = BackendServer.firebaseUidForToken(token);
        if (uid == null) {
            return Tasks.forException(new Exception("The custom token format is incorrect. Please check the documentation."));
        }
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
