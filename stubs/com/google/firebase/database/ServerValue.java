package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's ServerValue (no Firebase package is served here): a value
 * that DatabaseReference.setValue adds to the number stored at its path.
 */
public class ServerValue {

    final long delta;

    private ServerValue(long delta) {
        this.delta = delta;
    }

    public static Object increment(long delta) {
        return new ServerValue(delta);
    }
}
