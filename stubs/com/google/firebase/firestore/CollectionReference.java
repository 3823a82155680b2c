// Stands in for Cloud Firestore: one collection, whose writes reach its snapshot listeners on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Documents live only in memory and add completes at once, whereas Firestore persists them and
 * completes add when its server acknowledges the write.
 */
public class CollectionReference {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new SecureRandom();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    CollectionReference() {
    }

    /**
     * The listener first gets every stored document as ADDED, then each later write.
     */
    public synchronized ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(listener);
        registrations.add(registration);
        List<DocumentChange> changes = new ArrayList<>();
        // Initial ADDED entries follow first-write order, because the map keeps insertion order;
        // Firestore returns an unordered collection query sorted by document id.
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            changes.add(new DocumentChange(new DocumentSnapshot(document.getKey(), document.getValue()), DocumentChange.Type.ADDED));
        }
        registration.deliver(changes);
        return registration;
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        DocumentReference document = document(id.toString());
        document.set(data);
        return Tasks.forResult(document);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    /**
     * A new id is delivered as ADDED, a stored one as MODIFIED.
     */
    synchronized void write(String id, Map<String, Object> data) {
        Map<String, Object> copy = new HashMap<>(data);
        DocumentChange.Type type = documents.containsKey(id) ? DocumentChange.Type.MODIFIED : DocumentChange.Type.ADDED;
        documents.put(id, copy);
        List<DocumentChange> changes = Collections.singletonList(new DocumentChange(new DocumentSnapshot(id, copy), type));
        for (Registration registration : registrations) {
            registration.deliver(changes);
        }
    }

    private synchronized void unregister(Registration registration) {
        registrations.remove(registration);
    }

    private class Registration implements ListenerRegistration {
        private final EventListener<QuerySnapshot> listener;
        private volatile boolean removed;

        Registration(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        void deliver(List<DocumentChange> changes) {
            mainHandler.post(() -> {
                if (!removed) {
                    listener.onEvent(new QuerySnapshot(changes), null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            unregister(this);
        }
    }
}
