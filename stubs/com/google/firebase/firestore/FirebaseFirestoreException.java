// Stands in for Cloud Firestore: the error a snapshot listener may get (the in-memory store raises none).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
