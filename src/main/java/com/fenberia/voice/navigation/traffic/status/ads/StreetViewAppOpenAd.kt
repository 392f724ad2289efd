/*
 * Counts started activities across the whole application to tell when the app comes back from the
 * background, and then shows a preloaded app-open ad over the activity being started. Registering
 * in init feeds every activity's onStart and onStop to the counter. loadAd keeps at most one ad
 * loaded or loading, and onForeground hands that ad out a single time.
 */
package com.fenberia.voice.navigation.traffic.status.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenberia.voice.navigation.traffic.status.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kc.AdFlowState
import tc.BillingHelper

/**
 * The app-open ad shown when the user comes back to the app. A return that one of AdFlowState's
 * show*ForAppOpen flags announced shows none; a paid user never gets one.
 */
class StreetViewAppOpenAd(private val application: Application) : Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowing = false
    private var startedActivities = 0
    private var wasInBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * isLoading and an ad already held stop duplicate requests. A failed load only clears
     * isLoading, so the next activity start tries again.
     */
    private fun loadAd() {
        if (isLoading || appOpenAd != null || BillingHelper(application).shouldShowAds()) return
        isLoading = true
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                }
            })
    }

    private fun onForeground(activity: Activity) {
        // consumeAppOpenSkip is evaluated first, so it is called on every return to the
        // foreground, even while an ad is already showing.
        if (AdFlowState.consumeAppOpenSkip() || isShowing || BillingHelper(application).shouldShowAds()) return
        // With no ad ready, this return starts a load and shows nothing this time. Otherwise the
        // ad is cleared before showing, so it is shown only once.
        val ad = appOpenAd ?: return loadAd()
        appOpenAd = null
        isShowing = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isShowing = false
                loadAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // An ad shows only when the count goes from 0 to 1 after a stop had taken it to 0. On
        // first launch wasInBackground is still false, so only a load starts. Opening a second
        // screen (count 1 to 2) also just loads.
        if (startedActivities++ == 0 && wasInBackground) onForeground(activity) else loadAd()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) wasInBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
