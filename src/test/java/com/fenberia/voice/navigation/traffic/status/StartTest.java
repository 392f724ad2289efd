package com.fenberia.voice.navigation.traffic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity;
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.SplashActivity;
import com.fenberia.voice.navigation.traffic.status.activities.language.LanguageActivity;
import com.fenberia.voice.navigation.traffic.status.activities.privacypolicy.PrivacyPolicyStreetViewActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.time.Duration;
import kc.AdFlowState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import pc.LanguageHelper;
import rc.CategoryState;
import tc.BillingHelper;
import tc.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void firstRunGoesThroughConsentAndLanguageAndTheNextStartStraightToTheDashboard() {
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle(); // the app-open ad: no fill
        Activity consent = start(PrivacyPolicyStreetViewActivity.class, opened(splash, PrivacyPolicyStreetViewActivity.class));

        consent.findViewById(R.id.next_btn).performClick();
        assertEquals(consent.getString(R.string.please_check_next_button), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        AdFlowState.haveGotSnapshot = true;
        AdFlowState.current_counter = 4.0;
        consent.findViewById(R.id.check).performClick();
        consent.findViewById(R.id.next_btn).performClick();
        Intent toLanguage = opened(consent, LanguageActivity.class);
        assertEquals("the key of counter 4", AdFlowState.access_token_4,
                consent.getSharedPreferences(consent.getPackageName(), 0).getString("MAPBOX_APP_KEY", null));
        assertTrue(consent.getSharedPreferences(CategoryState.isFirstPerference, 0).getBoolean("first", false));
        Double[] counter = new Double[1];
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID/ADS_IDS/current_counter").addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { counter[0] = snapshot.getValue(Double.class); }
            @Override public void onCancelled(DatabaseError error) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4 cycles to 1", 1.0, counter[0], 0);

        LanguageActivity language = start(LanguageActivity.class, toLanguage);
        ListView list = language.findViewById(R.id.language_list);
        assertEquals("the saved language is marked", 0, list.getCheckedItemPosition());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(new PrefsStore(language).getBoolean("IS_LANGUAGE_DONE"));
        assertEquals("en", LanguageHelper.INSTANCE.getAppLanguage(language));
        assertEquals("splashToPrivacyToLanguageToMain", opened(language, MainActivity.class).getStringExtra("fromActivity"));

        splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("splashToMain", opened(splash, MainActivity.class).getStringExtra("fromActivity"));
    }

    @Test
    public void aPaidUserGetsNoAppOpenAdAndMovesOnAfterSixSeconds() {
        shadowOf(Looper.getMainLooper()).idle();
        new BillingHelper(org.robolectric.RuntimeEnvironment.getApplication()).putAds(true);
        SplashActivity splash = start(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        opened(splash, PrivacyPolicyStreetViewActivity.class);
    }

    @After
    public void forget() {
        FirebaseDatabase.getInstance().getReference("StreetViewAdsID").setValue(null);
        AdFlowState.haveGotSnapshot = false;
        AdFlowState.current_counter = 1d;
        AdFlowState.showSplashForAppOpen = false;
    }
}
