// Stands in for Firebase Storage: objects are files under java.io.tmpdir/firebase-storage on this machine.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Every bucket shares the one folder.
     */
    public static FirebaseStorage getInstance(String bucket) {
        return INSTANCE;
    }

    /**
     * A local copy is not retried.
     */
    public void setMaxUploadRetryTimeMillis(long maxUploadRetryTimeMillis) {
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
