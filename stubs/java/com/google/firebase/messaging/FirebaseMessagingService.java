// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): push delivery is a
// Google service no machine here reaches. As with the real service, the host starts it with an
// intent: action "com.google.firebase.MESSAGING_EVENT" with the message as extras (see
// RemoteMessage), or "com.google.firebase.messaging.NEW_TOKEN" with the extra "token". The real
// service handles each intent on a worker thread; here it is handled at once, on the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                String type = intent.getStringExtra("message_type");
                if (type == null || "gcm".equals(type)) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
