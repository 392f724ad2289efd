/*
 * Receives the completion callback that MyApplication passes to MobileAds.initialize and only logs
 * it, without reading the status.
 */
package com.fenberia.voice.navigation.traffic.status.AdsClasses;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
            Log.d("MyAppLog:", "onInitializationComplete: Init Admob");
        }
    }
