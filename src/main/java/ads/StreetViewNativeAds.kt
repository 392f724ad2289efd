package ads

import android.app.Activity
import android.widget.FrameLayout
import lc.NativeAdManager
import lc.NativeAdSize

/** The other version's native ad: one ad in the screen's frame, through [NativeAdManager]. */
class StreetViewNativeAds {
    companion object {
        /** A user who removed the ads (PurchaseAdsChecker) gets none; a frame with no ad is hidden. */
        fun StreetViewAdmobNativeSecond(activity: Activity, container: FrameLayout) {
            NativeAdManager.loadNativeAds(activity, container, true, !PurchaseAdsChecker(activity).shouldShowAds(), NativeAdSize.SMALL)
        }
    }
}
