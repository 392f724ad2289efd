/*
 * Builds a BANNER-size AdView with the unit id from resources. It adds the view to the given strip
 * only once an ad has loaded, so the strip shows nothing until then.
 */
package ads

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.fenberia.voice.navigation.traffic.status.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import tc.BillingHelper

/** A banner in the screen's banner strip; the strip is hidden for a paid user or when no ad loads. */
object BannerAdLoader {
    fun streetViewBannerAD(container: LinearLayout, activity: Activity) {
        if (BillingHelper(activity).shouldShowAds()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id))
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Views already in the strip are cleared first, so the loaded banner is its only
                // child.
                container.removeAllViews()
                container.addView(adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // On failure the view is destroyed without ever being added, and the strip is
                // hidden; nothing here shows it again.
                adView.destroy()
                container.visibility = View.GONE
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
