/* Stand-in for Google Mobile Ads (see MobileAds). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {}
}
