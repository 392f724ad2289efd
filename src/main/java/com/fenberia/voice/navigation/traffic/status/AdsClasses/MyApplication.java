package com.fenberia.voice.navigation.traffic.status.AdsClasses;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import c.d.d.j.l;

import ads.AdConfig;
import ads.AdManager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.ZombieEventManager;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.view.QuerySpec;
import com.fenberia.voice.navigation.traffic.status.R;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Application entry. It prepares dex loading, then ads and Firebase, and keeps a static reference
 * for Companion.
 */
public final class MyApplication extends Application {

    private static MyApplication liveEartMapApplication;

    @Override
    public void attachBaseContext(final Context base) {
        ApplicationInfo info = null;
        // super runs first so that getApplicationInfo has a base context to read from.
        super.attachBaseContext(base);
        Set<File> installedApk = MultiDex.a;
        Log.i("MultiDex", "Installing application");
        // secondary dex files are only installed when the VM cannot load them itself
        if (MultiDex.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                try {
                    info = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                }
                if (info == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Without ApplicationInfo, startup continues with no installation and no
                    // error.
                    return;
                }
                MultiDex.doInstallation(this, new File(info.sourceDir), new File(info.dataDir), "secondary-dexes", "", true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any installation error is rethrown, so the process fails at startup instead of
                // running with classes missing.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that Companion lookups work from here on.
        liveEartMapApplication = this;
        MobileAds.initialize(this, new AdsInitListener());
        FirebaseApp.e(this);
        this.getIdsFromfirebase();
    }

    /**
     * Registers AdsIdListener on the ADS_IDS child of StreetViewAdsID.
     */
    private final void getIdsFromfirebase() {
        DatabaseReference ref = FirebaseDatabase.getInstance().b("StreetViewAdsID");
        Query adsIds = ref.a("ADS_IDS");
        AdsIdListener listener = new AdsIdListener();
        // records the listener's registration and then schedules it on the query's repo
        ValueEventRegistration registration = new ValueEventRegistration(adsIds.a, listener, new QuerySpec(adsIds.b, adsIds.c_4));
        ZombieEventManager manager = ZombieEventManager.a;
        synchronized (manager.b) {
            // The registration list is created on first use of a key. The same object can be
            // listed under two keys.
            List<EventRegistration> registrations = manager.b.get(registration);
            if (registrations == null) {
                registrations = new ArrayList<>();
                manager.b.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.e().b()) {
                EventRegistration defaultRegistration = registration.a(QuerySpec.a(registration.e().a));
                List<EventRegistration> defaultRegistrations = manager.b.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    manager.b.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.c_4 = true;
            // These asserts fail if the registration is already attached to a manager, so one
            // registration object cannot be recorded twice.
            Utilities.hardAssert(!registration.g(), "");
            Utilities.hardAssert(registration.b == null, "");
            registration.b = manager;
        }
        adsIds.a.o(new l(adsIds, registration));
    }

    /**
     * Writes the current AdManager values and four token strings from resources under ADS_IDS. The
     * argument order must match AdConfig's constructor.
     */
    public final void insert_id_into_firebase(@NonNull Context m_context) {
        DatabaseReference myRef = AdManager.databaseReference.a("ADS_IDS");
        String appid = AdManager.appid_admob_inApp;
        String banner = AdManager.banner_admob_inApp;
        String interstitial = AdManager.interstitial_admob_inApp;
        String nativee = AdManager.native_admob_inApp;
        String token_1 = m_context.getString(R.string.mapbox_access_token_1);
        String token_2 = m_context.getString(R.string.mapbox_access_token_2);
        String token_3 = m_context.getString(R.string.mapbox_access_token_3);
        String token_4 = m_context.getString(R.string.mapbox_access_token_4);
        int currmentCount = AdManager.current_counter;
        long adsTime = AdManager.next_ads_time;
        AdConfig obj = new AdConfig(appid, banner, interstitial, nativee, token_1, token_2, token_3, token_4, currmentCount, adsTime);
        myRef.c(obj);
    }

    public static final class MyApplicationCompanion {
        private MyApplicationCompanion() {
        }

        @Nullable
        public final MyApplication getLiveEartMapApplication() {
            return MyApplication.liveEartMapApplication;
        }

        /**
         * Throws NullPointerException before onCreate has run, or after the reference is cleared
         * with null.
         */
        @NotNull
        public final String getStr(int id) {
            Application application = getLiveEartMapApplication();
            if (application != null) {
                String string = application.getString(id);
                return string;
            }
            throw new NullPointerException();
        }

        public final void setLiveEartMapApplication(@Nullable MyApplication application) {
            MyApplication.liveEartMapApplication = application;
        }

    }

    public static final MyApplicationCompanion Companion = new MyApplicationCompanion();
}
