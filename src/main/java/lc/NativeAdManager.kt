/*
 * Shares one preloaded native ad across screens through the object's state. preLoadNativeAd
 * fetches it ahead with the caller's ad unit id. loadNativeAds uses the waiting ad for a
 * container, or else loads a fresh one with the app's native id. show renders the ad's headline as
 * a centred TextView whose height comes from NativeAdSize.
 */
package lc

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenberia.voice.navigation.traffic.status.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads: one ad can be loaded ahead ([preLoadNativeAd]) for the next screen's frame. A paid
 * user (isPurchased) gets none, and a frame whose ad fails to load is hidden.
 */
object NativeAdManager {
    private var preloadedAd: NativeAd? = null
    private var isPreloading = false

    fun preLoadNativeAd(context: Context, isConnected: Boolean, isPurchased: Boolean, adUnitId: String) {
        // Returns early when offline, purchased, already loading or already holding an ad, so at
        // most one preload runs and at most one ad waits.
        if (!isConnected || isPurchased || isPreloading || preloadedAd != null) return
        isPreloading = true
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                preloadedAd = ad
                isPreloading = false
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Cleared on failure as well as on success, so a later call can try again.
                    isPreloading = false
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Shows an ad in [container]: the preloaded one if there is one, else a fresh load. */
    fun loadNativeAds(activity: Activity, container: FrameLayout, adsEnabled: Boolean, isPurchased: Boolean, size: NativeAdSize) {
        // A paid user or disabled ads get a hidden container, and no request is made.
        if (isPurchased || !adsEnabled) {
            container.visibility = View.GONE
            return
        }
        // The waiting ad is taken and cleared before it is shown, so it fills one container only
        // and no network load happens.
        preloadedAd?.let {
            preloadedAd = null
            show(container, it, size)
            return
        }
        // If the activity is already finishing when a fresh ad arrives, the ad is destroyed
        // instead of being placed in a screen that is going away.
        AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
            .forNativeAd { ad -> if (activity.isFinishing) ad.destroy() else show(container, ad, size) }
            .withAdListener(object : AdListener() {
                // A failed fresh load hides the container.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun show(container: FrameLayout, ad: NativeAd, size: NativeAdSize) {
        // Converts dp to pixels. For example, SMALL is 100 dp, so at density 2.75 the height is
        // 275 px; toInt drops any fraction.
        val height = (size.heightDp * container.resources.displayMetrics.density).toInt()
        val headline = TextView(container.context).apply {
            text = ad.headline
            gravity = Gravity.CENTER
        }
        // Old children are removed first, so a second show replaces the headline instead of
        // stacking another one.
        container.removeAllViews()
        container.addView(headline, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height))
        // Set visible again because an earlier call may have set the container to GONE.
        container.visibility = View.VISIBLE
    }
}
