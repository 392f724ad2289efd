/*
 * Copies the ad configuration from a Firebase Realtime Database snapshot into static fields of
 * AdManager, where other code reads the unit ids, tokens, counter and ad delay. MyApplication
 * registers it as a value listener on the ADS_IDS node, so it runs with the current data and again
 * on each change.
 */
package com.fenberia.voice.navigation.traffic.status.AdsClasses;

import android.util.Log;

import ads.AdConfig;
import ads.AdManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.jetbrains.annotations.NotNull;

public final class AdsIdListener implements ValueEventListener {
        @Override
        public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
            AdConfig adIdModal = dataSnapshot.getValue(AdConfig.class);
            // A snapshot that does not map to an AdConfig leaves every AdManager field,
            // haveGotSnapshot included, as it was.
            if (adIdModal != null) {
                Log.d("MYTOKENNEW: ", " Called ");
                AdManager.haveGotSnapshot = true;
                AdManager.appid_admob_inApp = adIdModal.getAppid_admob_inApp();
                AdManager.interstitial_admob_inApp = adIdModal.getInterstitial_admob_inApp();
                AdManager.banner_admob_inApp = adIdModal.getBanner_admob_inApp();
                AdManager.native_admob_inApp = adIdModal.getNative_admob_inApp();

                AdManager.access_token_1 = adIdModal.access_token_1;
                AdManager.access_token_2 = adIdModal.access_token_2;
                AdManager.access_token_3 = adIdModal.access_token_3;
                AdManager.access_token_4 = adIdModal.access_token_4;
                AdManager.current_counter = adIdModal.current_counter;
                // TrafficActivity passes this value to Handler.postDelayed as a delay in
                // milliseconds.
                AdManager.next_ads_time = (long) adIdModal.next_ads_time;
            }
        }

        @Override
        public void onCancelled(@NotNull DatabaseError databaseError) {
            Log.i("LoadAds", databaseError.getMessage());
        }
    }
