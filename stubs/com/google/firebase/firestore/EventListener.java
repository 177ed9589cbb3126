package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's EventListener (no Firebase package is served here).
 */
public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
