/*
 * Drives the push-message service the way the messaging SDK would, and checks the notification it
 * posts under Robolectric. The @Before step grants notification permission and creates the
 * service. receive() then packs key/value pairs into a messaging intent, clears earlier
 * notifications, feeds the intent to onStartCommand and waits for the new notification. The other
 * helpers read what a tap would open, whether the expanded layout holds a feature image, and which
 * analytics event was logged. The promotion test also counts receipts in the Firebase database and
 * deletes that counter at its end.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.widget.*;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity;
import com.fenberia.voice.navigation.traffic.status.fcm.StreetViewFcmNotification;
import com.google.firebase.database.FirebaseDatabase;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Absolute file URI of a drawable in the source tree, so the service can load a real image
     * without a network; the promotion test appends a suffix to it to get one that fails.
     */
    private final String image = Uri.fromFile(new File("src/main/res/drawable/new_location.png").getAbsoluteFile()).toString();
    private final ComponentName splash = new ComponentName(app, SplashActivity.class);
    private StreetViewFcmNotification service;

    @Before
    public void mayNotify() {
        // Posting notifications needs this runtime permission on recent API levels; without it
        // nothing would be posted and receive() would time out.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.buildService(StreetViewFcmNotification.class).create().get();
    }

    /** Hands the message to the service as the messaging SDK does, and waits for its notification. */
    private Notification receive(String... data) throws InterruptedException {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are read as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // Clearing first makes the size check below see only the notification from this message.
        manager.cancelAll();
        service.onStartCommand(message, 0, 1);
        StartScreensTest.await(() -> shadowOf(manager).size() > 0);
        // Every message is expected under id 101.
        return shadowOf(manager).getNotification(101);
    }

    private static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private ImageView feature(Notification n) {
        // Inflates the expanded RemoteViews into a throwaway parent so its feature image can be
        // read.
        return n.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.featureImage);
    }

    private static boolean logged(String event) {
        // The trailing comma keeps one event name from matching another that merely starts with
        // it.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("name=" + event + ","));
    }

    @Test
    public void aTitleAndBodyPostTheSmallNotificationThatOpensTheSplash() throws Exception {
        Notification n = receive("title", "Road works", "Short_Description", "The bridge is closed");
        TextView title = n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.titleTv);
        assertEquals("Road works", title.getText().toString());
        assertNull(feature(n).getDrawable());
        assertEquals(splash, tap(n).getComponent());
        assertTrue(logged("Simple_Notification_Received"));
    }

    @Test
    public void aPromotionPostsTheLargeNotificationThatOpensThePromotedAppOrItsStorePage() throws Exception {
        String[] promotion = {"title", "New app", "Short_Description", "Try it", "promotionAppPackageName", "com.example.promo",
                "feature", image, "AppIcon", image, "NotificationID", "n1"};
        Notification n = receive(promotion);
        assertNotNull(feature(n).getDrawable());
        // The promoted package is not installed yet, so the tap falls back to its store page.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promo"), tap(n).getData());
        assertTrue(logged("Promotion_Notification_Received"));

        ComponentName promo = new ComponentName("com.example.promo", "com.example.promo.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registering a launcher activity for the package makes it look installed, so the next tap
        // opens it directly.
        pm.addActivityIfNotPresent(promo);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(promo, launcher);
        assertEquals(promo, tap(receive(promotion)).getComponent());
        // Two receipts with the same NotificationID leave that counter at 2.
        assertEquals("counted once a receipt", 2L, (long) StartScreensTest.read("NotificationCounter/n1", Long.class));

        assertEquals("a plain one after a promotion opens this app", splash, tap(receive("title", "A", "Short_Description", "B")).getComponent());
        n = receive("gcm.notification.title", "Traffic", "gcm.notification.body", "Jam ahead", "gcm.notification.image", image);
        assertNotNull("one with an image is large", feature(n).getDrawable());
        assertTrue(logged("Large_Simple_Not_Received"));
        // Appending a suffix points at a file that does not exist.
        n = receive("gcm.notification.title", "Traffic", "gcm.notification.body", "Jam ahead", "gcm.notification.image", image + ".missing");
        assertNull("an image that fails to load still gives the notification", feature(n).getDrawable());
        // Deletes the counters so a later run starts again from zero.
        FirebaseDatabase.getInstance().getReference("NotificationCounter").setValue(null);
    }
}
