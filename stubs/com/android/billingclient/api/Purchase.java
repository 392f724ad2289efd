/* Stand-in for Google Play Billing (see BillingClient): a purchase the store reports (it reports none). */
package com.android.billingclient.api;

public abstract class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public abstract int getPurchaseState();
}
