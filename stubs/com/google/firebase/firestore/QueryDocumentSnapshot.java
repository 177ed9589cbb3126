package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for Firestore's QueryDocumentSnapshot (no Firebase package is served here): a document
 * that a query found, so it always exists.
 */
public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}
