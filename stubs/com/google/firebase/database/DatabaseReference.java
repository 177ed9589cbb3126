package com.google.firebase.database;

import android.util.Log;

import com.google.firebase.BeanMapper;

import java.util.Map;

/**
 * Stand-in for the Realtime Database's DatabaseReference (no Firebase package is served here): a
 * path in FirebaseDatabase's in-memory tree. Each write is logged under the tag "FirebaseDatabase".
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Replaces the node: a string, number, boolean or map is kept as it is, any other object as the
     * map of its getter values.
     */
    public void setValue(Object value) {
        Object stored = value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Map ? value : BeanMapper.toMap(value);
        synchronized (database) {
            database.values.keySet().removeIf(key -> key.startsWith(path + "/"));
            database.values.put(path, stored);
        }
        Log.i("FirebaseDatabase", "set " + path + " = " + stored);
    }
}
