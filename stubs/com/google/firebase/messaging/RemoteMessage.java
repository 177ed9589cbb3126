package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (no Firebase package is served here): the
 * extra "from" is the sender, "body" the notification's body, every other extra a data entry.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        from = bundle.getString("from");
        String body = bundle.getString("body");
        notification = body == null ? null : new Notification(body);
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.equals("body")) {
                // Every extra becomes a data entry, while the real RemoteMessage leaves reserved
                // keys such as collapse_key and google.-prefixed ones out of getData.
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
