package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's SetOptions (no Firebase package is served here): merge keeps the
 * document's other fields.
 */
public final class SetOptions {

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
