package com.google.firebase.firestore;

import com.google.firebase.BeanMapper;

import java.util.Map;

/**
 * Stand-in for Firestore's DocumentSnapshot (no Firebase package is served here): a copy of one
 * document, or of its absence.
 */
public class DocumentSnapshot {

    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }

    /**
     * Null when the document does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : BeanMapper.toObject(data, valueType);
    }
}
