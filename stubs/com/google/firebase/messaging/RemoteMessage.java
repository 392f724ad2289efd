/* Replacement for Firebase Cloud Messaging (see FirebaseMessagingService): one message, read from
 * the extras it was delivered with. */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload: every extra but the SDK's own (gcm.*, google.*). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) data.put(key, (String) value);
        }
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) if (key.startsWith(NOTIFICATION)) return new Notification(bundle);
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String image;

        Notification(Bundle bundle) {
            title = bundle.getString(NOTIFICATION + "title");
            body = bundle.getString(NOTIFICATION + "body");
            image = bundle.getString(NOTIFICATION + "image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return image == null ? null : Uri.parse(image);
        }
    }
}
