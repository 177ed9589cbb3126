package com.renvora.pakistaniurdurecipes.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        // Log debug message
        String from = message.getFrom();
        // Incoming messages are only logged here; nothing is displayed or stored.
        Log.d("FCM Service", "From: "+from);
        // Check if message contains a data payload.
        if(message.getData().size()>0)
        {
            Log.e("FCM Service","Message data payload: "+ message.getData());
        }

        // Check if message contains a notification payload.

        if(message.getNotification() != null)
        {
            Log.e("FCM Service","Message Notification Body: "+message.getNotification().getBody());
        }
    }
}
