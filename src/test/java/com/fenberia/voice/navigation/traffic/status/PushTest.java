package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity;
import com.fenberia.voice.navigation.traffic.status.fcm.StreetViewFcmNotification;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void forget() {
        FirebaseDatabase.getInstance().getReference("NotificationCounter").setValue(null);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final String image = Uri.fromFile(new File("src/main/res/drawable/new_location.png").getAbsoluteFile()).toString();

    /** Hands the message to the service as the messaging SDK does, and waits for its notification. */
    private Notification receive(StreetViewFcmNotification service, String... data) throws InterruptedException {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        manager.cancelAll();
        service.onStartCommand(message, 0, 1);
        for (int i = 0; i < 500 && shadowOf(manager).size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(manager).getNotification(101);
    }

    private Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private ImageView feature(Notification n) {
        return n.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.featureImage);
    }

    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("name=" + event + ","));
    }

    @Test
    public void aTitleAndBodyPostTheSmallNotificationThatOpensTheSplash() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StreetViewFcmNotification service = Robolectric.buildService(StreetViewFcmNotification.class).create().get();
        Notification n = receive(service, "title", "Road works", "Short_Description", "The bridge is closed");
        TextView title = n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.titleTv);
        assertEquals("Road works", title.getText().toString());
        assertNull(feature(n).getDrawable());
        assertEquals(new ComponentName(app, SplashActivity.class), tap(n).getComponent());
        assertTrue(logged("Simple_Notification_Received"));
    }

    @Test
    public void aPromotionPostsTheLargeNotificationThatOpensThePromotedAppOrItsStorePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StreetViewFcmNotification service = Robolectric.buildService(StreetViewFcmNotification.class).create().get();
        String[] promotion = {"title", "New app", "Short_Description", "Try it", "promotionAppPackageName", "com.example.promo",
                "feature", image, "AppIcon", image, "NotificationID", "n1"};
        Notification n = receive(service, promotion);
        assertNotNull(feature(n).getDrawable());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promo"), tap(n).getData());
        assertTrue(logged("Promotion_Notification_Received"));

        ComponentName promo = new ComponentName("com.example.promo", "com.example.promo.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(promo);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(promo, launcher);
        assertEquals(promo, tap(receive(service, promotion)).getComponent());

        Long[] count = new Long[1];
        FirebaseDatabase.getInstance().getReference("NotificationCounter/n1").addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { count[0] = snapshot.getValue(Long.class); }
            @Override public void onCancelled(DatabaseError error) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("counted once a receipt", 2L, (long) count[0]);

        n = receive(service, "title", "Road works", "Short_Description", "The bridge is closed");
        assertEquals("a plain message after a promotion opens this app", new ComponentName(app, SplashActivity.class), tap(n).getComponent());
        n = receive(service, "gcm.notification.title", "Traffic", "gcm.notification.body", "Jam ahead", "gcm.notification.image", image);
        assertNotNull("a notification with an image is large", feature(n).getDrawable());
        assertTrue(logged("Large_Simple_Not_Received"));
    }
}
