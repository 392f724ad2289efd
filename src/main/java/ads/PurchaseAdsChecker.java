package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchaseAdsChecker {

    private SharedPreferences billingPreferences;

    public PurchaseAdsChecker(Context context) {
        billingPreferences = context.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing "remove_ads" key reads as false, so ads show until a purchase stores true.
     */
    public boolean shouldShowAds() {
        // Return true if the user hasn't purchased "Remove Ads" option
        return !billingPreferences.getBoolean("remove_ads", false);
    }
}
