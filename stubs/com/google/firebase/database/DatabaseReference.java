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
        // Joins with a slash as given, while the real child normalises the path and rejects keys
        // containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Replaces the node: a string, number or boolean is kept as it is, a map as its entries under
     * the node, any other object as the map of its getter values. ServerValue.increment adds to the
     * number stored at the node.
     */
    public void setValue(Object value) {
        Object stored = value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Map || value instanceof ServerValue ? value : BeanMapper.toMap(value);
        synchronized (database) {
            if (stored instanceof ServerValue) {
                Object old = database.values.get(path);
                stored = (old instanceof Number ? ((Number) old).longValue() : 0) + ((ServerValue) stored).delta;
            }
            database.values.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
            // A null value is kept here as an entry, while the real setValue removes the node.
            put(path, stored);
        }
        Log.i("FirebaseDatabase", "set " + path + " = " + stored);
    }

    private void put(String at, Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(at + "/" + entry.getKey(), entry.getValue());
            }
        } else {
            database.values.put(at, value);
        }
    }
}
