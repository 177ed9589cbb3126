package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult (a sign-in service that is not rebuilt here).
 */
public interface AuthResult {

    FirebaseUser getUser();
}
