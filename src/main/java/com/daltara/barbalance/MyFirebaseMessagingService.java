/*
 * Receives push messages and only logs them: the sender, any data payload, any notification body
 * and the openURL data value, with the log text chosen by whether a notification part is present.
 */
package com.daltara.barbalance;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyLog", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyLog", "Message data payload: " + remoteMessage.getData());
            Log.d("MyLog", "scheduleJob");
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyLog", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Map.get returns null when the data has no openURL key, and that null is logged as is.
        String url = remoteMessage.getData().get("openURL");

        // The presence of a notification part is treated as the foreground case; neither branch
        // does more than log.
        if (remoteMessage.getNotification() != null) {
            // app is in foreground
            Log.d("MyLog", "do some thing with url when app in foreground: " + url);
        } else {
            // app in background
            Log.d("MyLog", "do some thing with url when app in background: " + url);
        }

    }


}
