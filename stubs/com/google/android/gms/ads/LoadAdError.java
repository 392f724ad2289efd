/* Stand-in for Google Mobile Ads (see MobileAds). */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Every request of this stand-in ends here: the answer comes on the main thread, as the SDK's does. */
    static void postNoFill(Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(deliver);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    /** For the load callbacks of the ad-format packages. */
    public static void deliverNoFill(AdLoadCallback<?> callback) {
        postNoFill(() -> callback.onAdFailedToLoad(noFill()));
    }
}
