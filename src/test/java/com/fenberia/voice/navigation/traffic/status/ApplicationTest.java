/*
 * Checks what starting the application leaves behind under Robolectric: the purchase flag after
 * billing setup, the default night mode, the application singleton, and the remote values taken
 * from the realtime database. The test writes the database node itself and then idles the main
 * looper so the listener's callback runs. The @After method clears the node and the static fields
 * because they outlive each test in the same process.
 */
package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;
import com.fenberia.voice.navigation.traffic.status.app.MyApplication;
import com.google.firebase.database.FirebaseDatabase;
import java.util.HashMap;
import java.util.Map;
import kc.AdFlowState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tc.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void onCreateConnectsBillingLeavesAppUnpaidAndFollowsRemoteConfig() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The flag is stored as true before the looper runs, so the false read below can only come
        // from the startup billing work writing it back.
        new BillingHelper(app).putAds(true);
        shadowOf(Looper.getMainLooper()).idle();

        // the billing restore found no owned purchase: the stored flag is back to unpaid
        assertFalse(new BillingHelper(app).shouldShowAds());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app, MyApplication.Companion.getLiveEartMapApplication());

        // remote config follows the database node that the app listens to
        Map<String, Object> ids = new HashMap<>();
        ids.put("access_token_2", "pk.remote-2");
        // Stored as an integer; the app reads it as the Double 3.0.
        ids.put("current_counter", 3);
        ids.put("subscriptionNewYear", true);
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").child("ADS_IDS").setValue(ids);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdFlowState.haveGotSnapshot);
        assertEquals("pk.remote-2", AdFlowState.access_token_2);
        assertEquals(3.0, AdFlowState.current_counter, 0);
        assertTrue(MyApplication.Companion.getSubscriptionNewYear());
        // subscriptionChristmas is absent from the node, so the listener leaves it at false.
        assertFalse(MyApplication.Companion.getSubscriptionChristmas());
    }

    @After
    public void forgetRemoteValues() {
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").setValue(null);
        MyApplication.subscriptionNewYear = false;
        AdFlowState.haveGotSnapshot = false;
        AdFlowState.current_counter = 1d;
    }
}
