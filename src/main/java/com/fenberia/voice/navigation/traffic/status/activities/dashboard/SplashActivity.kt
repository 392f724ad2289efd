/*
 * Runs the launch screen: it plays a one-shot GIF and a dot animation, then either hands off to
 * the next screen on a timer or goes through an app-open ad. onCreate subscribes to a messaging
 * topic and marks the splash in AdFlowState. When online, it initializes Mobile Ads and picks a
 * path in that callback; offline it always waits 6000 ms. The ad path hands control to
 * AppOpenAdLoader, which reports back through the two AppOpenAdListener callbacks. Both callbacks
 * stop the dots, ask the loader to show the ad and preload a native ad. The timed path chooses the
 * next screen from the IS_LANGUAGE_DONE preference.
 */
package com.fenberia.voice.navigation.traffic.status.activities.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.privacypolicy.PrivacyPolicyStreetViewActivity
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import kc.AdFlowState
import lc.AppOpenAdLoader
import lc.NativeAdManager
import mc.SplashBinding
import oc.AppOpenAdListener
import pc.LanguageHelper
import tc.BillingHelper
import tc.PrefsStore
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), AppOpenAdListener {
   /**
    * Created in onCreate before any ad work starts, so the listener callbacks can use it.
    */
   private lateinit var appOpenAdLoader: AppOpenAdLoader

    private lateinit var binding: SplashBinding

    /**
     * Back here ends the whole process instead of closing the activity, so a pending 6000 ms timer
     * can never start another screen afterwards.
     */
    override fun onBackPressed() {
        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, R.color.white, true)
        LanguageHelper.applyLanguage(this, LanguageHelper.getAppLanguage(this))
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A custom target replaces Glide's default one, so the loop count can be set on the
        // decoded GIF before playback starts.
        Glide.with(this).asGif().load(R.drawable.splash_men)
            .into(object : ImageViewTarget<GifDrawable>(binding.gifMen) {
                override fun setResource(resource: GifDrawable?) {
                    binding.gifMen.setImageDrawable(resource)
                    if (resource != null) {
                        // Play the splash GIF only once
                        resource.setLoopCount(1)
                        resource.start()
                    }
                }
            })
        binding.lottieDots.playAnimation()
        initFirebase()
        // Set on every launch before the loader is created; nothing in this class clears it.
        AdFlowState.setShowSplashForAppOpen(true)
        appOpenAdLoader = AppOpenAdLoader(this)
        if (AppUtils.isConnectedInternet(this)) {
            // The path is chosen only after Mobile Ads reports that initialization is complete.
            MobileAds.initialize(this) {
                if (BillingHelper(this).shouldShowAds()) {
                    // Posting to the main looper keeps routeAfterSplash, which starts an activity,
                    // on the UI thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        routeAfterSplash()
                    }, 6000)
                } else {
                    appOpenAdLoader.loadAppOpenSplash(this)
                }
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                routeAfterSplash()
            }, 6000)
        }
    }

    private fun initFirebase() {
        try {
            // Any exception is logged and swallowed, so a messaging failure never stops the splash
            // flow.
            FirebaseMessaging.getInstance().subscribeToTopic("com.fenberia.voice.navigation.traffic.status")
        } catch (e: Exception) {
            Log.e(
                "TAG",
                "initFirebaseAndAds: " + e.message
            )
        }
    }

    /**
     * Both ad outcomes use this, so the dots are hidden and cancelled and a show is requested even
     * after a failed load.
     */
    private fun loadOrFailAd() {
        binding.lottieDots.visibility = View.GONE
        binding.lottieDots.cancelAnimation()
        appOpenAdLoader.showAppOpenSplash(this)
    }


    override fun onAdLoadListener() {
        loadOrFailAd()
        // Passes the connectivity and ads flag as they are at callback time, read from a fresh
        // BillingHelper.
        NativeAdManager.preLoadNativeAd(
            this,
            AppUtils.isConnectedInternet(this),
            BillingHelper(this).shouldShowAds(),
            getString(R.string.admob_native_id)
        )
    }

    override fun onAdFailListener() {
        loadOrFailAd()
        NativeAdManager.preLoadNativeAd(
            this,
            AppUtils.isConnectedInternet(this),
            BillingHelper(this).shouldShowAds(),
            getString(R.string.admob_native_id)
        )
    }

    private fun routeAfterSplash() {
        val prefsStore = PrefsStore(this)
        // True means the language step is done and the user goes straight to MainActivity. False
        // sends the user to the privacy policy screen, whose extra names the privacy, language,
        // main chain.
        val isLanguageDone = prefsStore.getBoolean("IS_LANGUAGE_DONE")
        if (isLanguageDone) {
            moveToMain()
        } else {
            moveToPrivacyPolicy()
        }
    }

    private fun moveToMain() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("fromActivity", "splashToMain"))
        // finish() drops the splash from the back stack, so Back from the next screen cannot
        // return here.
        finish()
    }

    private fun moveToPrivacyPolicy() {
        startActivity(Intent(this, PrivacyPolicyStreetViewActivity::class.java).putExtra("fromActivity", "splashToPrivacyToLanguageToMain"))
        finish()
    }

}
