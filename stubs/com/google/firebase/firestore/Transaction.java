package com.google.firebase.firestore;

import com.google.firebase.BeanMapper;

/**
 * Stand-in for Firestore's Transaction (no Firebase package is served here): reads and writes the
 * in-memory store while FirebaseFirestore.runTransaction holds it.
 */
public class Transaction {

    private final FirebaseFirestore firestore;

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public DocumentSnapshot get(DocumentReference documentRef) {
        return firestore.read(documentRef.path);
    }

    /**
     * Replaces the document with the object's public fields and getter values.
     */
    public Transaction set(DocumentReference documentRef, Object data) {
        // Written and heard by listeners at once, while real Firestore holds transaction writes
        // until the commit.
        firestore.write(documentRef.path, BeanMapper.toMap(data), false);
        return this;
    }

    public interface Function<TResult> {

        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
