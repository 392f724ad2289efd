/*
 * Starts the Mobile Ads SDK and Firebase when the process starts, then subscribes to the ADS_IDS
 * config node so AdManager's static fields follow the remote values. The running instance is kept
 * in a static field, reachable through Companion, so code without a Context can fetch string
 * resources. insert_id_into_firebase works the other way: it writes the current AdManager values
 * and four token strings from resources to an ADS_IDS node.
 */
package com.fenberia.voice.navigation.traffic.status.AdsClasses;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import ads.AdConfig;
import ads.AdManager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.fenberia.voice.navigation.traffic.status.R;

import org.jetbrains.annotations.NotNull;

public final class MyApplication extends Application {

    /**
     * Set in onCreate and null before then, so Companion.getStr throws if it is called earlier.
     */
    private static MyApplication liveEartMapApplication;

    @Override
    public void attachBaseContext(final Context base) {
        // super runs first so that MultiDex has a base context to read from.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        liveEartMapApplication = this;
        MobileAds.initialize(this, new AdsInitListener());
        // Firebase is initialized before getIdsFromfirebase asks FirebaseDatabase for an instance.
        FirebaseApp.initializeApp(this);
        this.getIdsFromfirebase();
    }

    private final void getIdsFromfirebase() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("StreetViewAdsID");
        Query adsIds = ref.child("ADS_IDS");
        AdsIdListener listener = new AdsIdListener();
        // The listener stays registered for the life of the process, so AdManager is refreshed on
        // each remote change.
        adsIds.addValueEventListener(listener);
    }

    public final void insert_id_into_firebase(@NonNull Context context) {
        // Writes under AdManager.databaseReference, not the StreetViewAdsID reference read above.
        // The tokens come from string resources rather than from the values AdManager holds.
        DatabaseReference myRef = AdManager.databaseReference.child("ADS_IDS");
        String appid = AdManager.appid_admob_inApp;
        String banner = AdManager.banner_admob_inApp;
        String interstitial = AdManager.interstitial_admob_inApp;
        String nativee = AdManager.native_admob_inApp;
        String token_1 = context.getString(R.string.mapbox_access_token_1);
        String token_2 = context.getString(R.string.mapbox_access_token_2);
        String token_3 = context.getString(R.string.mapbox_access_token_3);
        String token_4 = context.getString(R.string.mapbox_access_token_4);
        double currentCount = AdManager.current_counter;
        long adsTime = AdManager.next_ads_time;
        AdConfig adConfig = new AdConfig(appid, banner, interstitial, nativee, token_1, token_2, token_3, token_4, currentCount, adsTime);
        // setValue replaces the whole node with this object.
        myRef.setValue(adConfig);
    }

    public static final class MyApplicationCompanion {
        private MyApplicationCompanion() {
        }

        @Nullable
        public final MyApplication getLiveEartMapApplication() {
            return MyApplication.liveEartMapApplication;
        }

        @NotNull
        public final String getStr(int id) {
            Application application = getLiveEartMapApplication();
            if (application != null) {
                return application.getString(id);
            }
            // Reached when onCreate has not run yet or the instance was cleared with
            // setLiveEartMapApplication(null).
            throw new NullPointerException();
        }

        public final void setLiveEartMapApplication(@Nullable MyApplication application) {
            MyApplication.liveEartMapApplication = application;
        }

    }

    public static final MyApplicationCompanion Companion = new MyApplicationCompanion();
}
