package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database (no Firebase package is served here): an in-memory
 * tree of values by path, empty at start in each process.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> values = new TreeMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
