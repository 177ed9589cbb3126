package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's ListenerRegistration (no Firebase package is served here): remove() stops
 * the snapshot listener it was returned for.
 */
public interface ListenerRegistration {

    void remove();
}
