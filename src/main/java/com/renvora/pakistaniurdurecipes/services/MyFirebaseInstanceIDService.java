/*
 * Receives InstanceID token refreshes and logs that a token arrived without logging its value. It
 * then hands the token to sendTokenToServer, which has an empty body.
 */
package com.renvora.pakistaniurdurecipes.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("FirebaseIDService", "Refreshed token received");

        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token)
    {
        // Intentionally does nothing.
    }
}
