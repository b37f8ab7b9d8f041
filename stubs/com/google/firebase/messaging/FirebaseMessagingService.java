package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class (the served AAR needs Google Play
 * services, which are not served here). No message arrives by itself: a test creates the service
 * and hands it a {@link RemoteMessage} through {@link #onMessageReceived(RemoteMessage)}.
 */
public class FirebaseMessagingService extends Service {

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
