package tc

import android.content.Context

/**
 * The stored purchase flag. [shouldShowAds] returns true once a purchase has been stored with
 * putAds(true): its callers read true as "paid, no ads".
 */
class BillingHelper(context: Context) {
    private val prefs = context.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE)

    fun shouldShowAds(): Boolean = prefs.getBoolean(KEY_ADS, false)

    fun putAds(value: Boolean) {
        prefs.edit().putBoolean(KEY_ADS, value).apply()
    }

    private companion object {
        const val KEY_ADS = "remove_ads"
    }
}
