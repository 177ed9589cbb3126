package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firestore's CollectionReference (no Firebase package is served here): a path in
 * the in-memory store of FirebaseFirestore.
 */
public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /**
     * The documents directly in this collection, as they are now.
     */
    public Task<QuerySnapshot> get() {
        // Already complete here, while the real get finishes later, after reading from server or
        // cache.
        return Tasks.forResult(new QuerySnapshot(firestore.readCollection(path)));
    }
}
