package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference (no Firebase package is served here): a document path
 * in the in-memory store of FirebaseFirestore.
 */
public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /**
     * With SetOptions.merge() the document's other fields are kept.
     */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        firestore.write(path, data, options.merge);
        return Tasks.forResult(null);
    }

    /**
     * The listener gets the document's snapshot now and after each write to it.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        // Events run at once on the thread that adds the listener or writes, while real Firestore
        // delivers them on the main thread.
        return firestore.listen(path, listener);
    }
}
