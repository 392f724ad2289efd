/* Replacement for Firebase Cloud Messaging (see FirebaseMessaging): the service that receives the
 * app's messages. A message comes as the SDK delivers it, an intent with the action
 * com.google.firebase.MESSAGING_EVENT whose extras are the message (its data keys as they are, the
 * notification's fields as gcm.notification.title/body/image); it goes to onMessageReceived on the
 * service's own background thread. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            RemoteMessage message = new RemoteMessage(intent.getExtras());
            executor.execute(() -> onMessageReceived(message));
        }
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
