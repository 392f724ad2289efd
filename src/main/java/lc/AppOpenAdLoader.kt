/*
 * Loads one app-open ad for the splash, shows it later, and then sends the user on from the
 * splash. loadAppOpenSplash stores a loaded ad in appOpenAd and reports the outcome through
 * AppOpenAdListener. The splash then calls showAppOpenSplash, which shows the stored ad once or,
 * with none stored, moves on at once.
 */
package lc

import android.app.Activity
import android.content.Intent
import com.fenberia.voice.navigation.traffic.status.R
import com.fenberia.voice.navigation.traffic.status.activities.dashboard.MainActivity
import com.fenberia.voice.navigation.traffic.status.activities.privacypolicy.PrivacyPolicyStreetViewActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import oc.AppOpenAdListener
import tc.PrefsStore

/**
 * The splash's app-open ad. Once it has been shown, or when there is none to show, the splash
 * moves on by its own rule: the dashboard once a language was chosen (IS_LANGUAGE_DONE), else the
 * consent screen, with the same extras.
 */
class AppOpenAdLoader(private val activity: Activity) {
    /**
     * Set only by a successful load and cleared as soon as showing starts, so each loaded ad is
     * shown at most once.
     */
    private var appOpenAd: AppOpenAd? = null

    fun loadAppOpenSplash(listener: AppOpenAdListener) {
        AppOpenAd.load(activity, activity.getString(R.string.admob_app_open_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    listener.onAdLoadListener()
                }

                override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailListener()
            })
    }

    /**
     * Uses the activity passed here, not the one given to the constructor, both to show the ad and
     * to move on.
     */
    fun showAppOpenSplash(activity: Activity) {
        // A failed load, a call made before loading finished, or a repeated call all find null
        // here and leave the splash straight away.
        val ad = appOpenAd ?: return moveOn(activity)
        // Clearing before show means a second call takes the moveOn path instead of showing the
        // same ad again.
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            // Dismissal and a failure to show both lead to moveOn, so the splash does not stay
            // open once the ad is over.
            override fun onAdDismissedFullScreenContent() = moveOn(activity)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = moveOn(activity)
        })
        ad.show(activity)
    }

    private fun moveOn(activity: Activity) {
        val intent = if (PrefsStore(activity).getBoolean("IS_LANGUAGE_DONE")) {
            Intent(activity, MainActivity::class.java).putExtra("fromActivity", "splashToMain")
        } else {
            Intent(activity, PrivacyPolicyStreetViewActivity::class.java)
                .putExtra("fromActivity", "splashToPrivacyToLanguageToMain")
        }
        activity.startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return to it.
        activity.finish()
    }
}
