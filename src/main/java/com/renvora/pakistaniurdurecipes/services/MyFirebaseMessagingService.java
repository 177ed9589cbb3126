package com.renvora.pakistaniurdurecipes.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void a(d_2 message)
    {
        // Log debug message
        String from = message.e();
        // Incoming messages are only logged here; nothing is displayed or stored.
        Log.d("FCM Service", "From: "+from);
        // Check if message contains a data payload.
        if(message.d().size()>0)
        {
            Log.e("FCM Service","Message data payload: "+ message.d());
        }

        // Check if message contains a notification payload.

        if(message.f() != null)
        {
            Log.e("FCM Service","Message Notification Body: "+message.f().a());
        }
    }
}
