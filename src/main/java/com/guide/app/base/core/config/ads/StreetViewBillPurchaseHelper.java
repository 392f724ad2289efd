/*
 * Runs the remove-ads purchase for one activity. purchaseStreetViewAdsPackage connects the shared
 * BillingManager and starts the purchase flow with this object as its PurchaseListener. Results
 * come back through the listener methods. A completed purchase or an already-owned product writes
 * the flag. Each failure path, including a lost connection, ends in the same short toast.
 * Cancelled, pending, unspecified and initiated results change nothing.
 */
package com.guide.app.base.core.config.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingConnectionCallback;
import billing.BillingManager;
import billing.PurchaseListener;

/**
 * The other version's remove-ads purchase: buys the one-time product "remove_ads" through the app's
 * billing client and, once it is bought or already owned, stores the flag that
 * ads.PurchaseAdsChecker reads ("PurchasePrefs" / "remove_ads").
 */
public class StreetViewBillPurchaseHelper implements PurchaseListener {
    private static final String PRODUCT_ID = "remove_ads";
    private final Activity activity;

    public StreetViewBillPurchaseHelper(Activity activity) {
        this.activity = activity;
    }

    /** Connects to the store, then opens its purchase flow for the remove-ads product. */
    public void purchaseStreetViewAdsPackage() {
        BillingManager billing = BillingManager.Companion.getInstance(activity);
        billing.initializeBilling(new BillingConnectionCallback() {
            @Override
            public void onConnected(boolean isConnected, BillingResult billingResult) {
                // The listener passed here is this helper, so the store's results come back to the
                // methods below.
                billing.purchaseOneTimeProduct(activity, PRODUCT_ID, StreetViewBillPurchaseHelper.this);
            }

            @Override
            public void onDisconnected(boolean isConnected, int responseCode) {
                onBillingFailed(PRODUCT_ID, responseCode);
            }
        });
    }

    private void removeAds() {
        // apply writes to disk in the background, but the new value is visible at once to readers
        // of the same preferences.
        activity.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE).edit().putBoolean("remove_ads", true).apply();
    }

    @Override
    public void onProductPurchasedSuccessfully(BillingResult billingResult, List<Purchase> purchases) {
        removeAds();
    }

    @Override
    public void onBillingItemAlreadyOwned(String productId, BillingResult billingResult) {
        // An owned product gets the same flag as a fresh purchase, so a repeat purchase attempt
        // still turns ads off.
        removeAds();
    }

    @Override
    public void onBillingFailed(String productId, int responseCode) {
        Toast.makeText(activity, "Purchase failed, try again later", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitiatedSuccessfully(String productId, BillingResult billingResult) {
    }

    @Override
    public void onBillingCanceled(String productId, BillingResult billingResult) {
    }

    /**
     * A pending purchase writes nothing. The flag waits for a later success callback.
     */
    @Override
    public void onProductPurchasePending(BillingResult billingResult, List<Purchase> purchases) {
    }

    @Override
    public void onProductFailedToPurchase(BillingResult billingResult) {
        onBillingFailed(PRODUCT_ID, billingResult.getResponseCode());
    }

    @Override
    public void onProductUnspecified(BillingResult billingResult, List<Purchase> purchases) {
    }
}
