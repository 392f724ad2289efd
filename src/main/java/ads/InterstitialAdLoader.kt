/*
 * Skips the ad for a purchase, a disabled ads flag or no connection; otherwise it loads an
 * interstitial and shows it as soon as it loads. Each path ends in one call to onDone: at once
 * when skipped, on load failure, on show failure, or when the user dismisses the ad.
 */
package ads

import android.app.Activity
import com.fenberia.voice.navigation.traffic.status.utils.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads an interstitial and shows it; [onDone] runs once it closes, or at once when none shows. */
object InterstitialAdLoader {
    fun loadAndShowInterstitial(activity: Activity, isPurchased: Boolean, adsEnabled: Boolean, adUnitId: String, onDone: () -> Unit) {
        if (isPurchased || !adsEnabled || !AppUtils.isConnectedInternet(activity)) {
            onDone()
            return
        }
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The content callback is set before show, so both a dismissal and a failed show
                // hand control back through onDone.
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onDone()
                    override fun onAdFailedToShowFullScreenContent(error: AdError) = onDone()
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onDone()
        })
    }
}
