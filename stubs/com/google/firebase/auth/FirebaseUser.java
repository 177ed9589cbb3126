package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FirebaseUser (a sign-in service that is not rebuilt
 * here): a user with a uid.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
