// Stands in for Cloud Firestore: a document of an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * set completes at once, not on server acknowledgement as in Firestore.
 */
public class DocumentReference {
    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<Void> set(Map<String, Object> data) {
        collection.write(id, data);
        return Tasks.forResult(null);
    }
}
