package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Cloud Firestore (no Firebase package is served here): one in-memory
 * document store per process, empty at start. A document is a map kept under its path
 * ("recipes/1/liked/0"); snapshot listeners hear of each write to their document.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Runs the function against the store, one transaction at a time.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        synchronized (this) {
            try {
                // Runs once on the caller's thread, and writes land as they are made, so a
                // function that throws keeps its earlier writes; real Firestore retries and
                // commits all writes together or none.
                return Tasks.forResult(function.apply(new Transaction(this)));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : new HashMap<>(data));
    }

    synchronized List<QueryDocumentSnapshot> readCollection(String collectionPath) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(path, new HashMap<>(entry.getValue())));
            }
        }
        return result;
    }

    void write(String path, Map<String, Object> data, boolean merge) {
        List<EventListener<DocumentSnapshot>> toTell;
        synchronized (this) {
            Map<String, Object> document = merge && documents.containsKey(path)
                    ? documents.get(path) : new HashMap<String, Object>();
            // Merge is shallow here, so a nested map replaces the stored one whole, while real
            // Firestore merges nested fields too.
            document.putAll(data);
            documents.put(path, document);
            toTell = new ArrayList<>(listeners.getOrDefault(path, new ArrayList<EventListener<DocumentSnapshot>>()));
        }
        for (EventListener<DocumentSnapshot> listener : toTell) {
            listener.onEvent(read(path), null);
        }
    }

    ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        }
        listener.onEvent(read(path), null);
        return () -> {
            synchronized (this) {
                listeners.get(path).remove(listener);
            }
        };
    }
}
