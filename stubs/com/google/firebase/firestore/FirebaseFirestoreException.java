package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's FirebaseFirestoreException (no Firebase package is served here).
 */
public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
