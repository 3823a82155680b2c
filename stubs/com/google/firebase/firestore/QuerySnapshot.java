// Stands in for Cloud Firestore: the changes one snapshot delivers.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentChange> documentChanges) {
        this.documentChanges = documentChanges;
    }

    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}
