package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's SnapshotMetadata (no Firebase package is served here): the in-memory
 * store has no server, so no write is ever pending.
 */
public class SnapshotMetadata {

    public boolean hasPendingWrites() {
        return false;
    }
}
