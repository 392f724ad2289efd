/*
 * Receives a purchase from BillingManager in two stages: the first four methods report whether the
 * store flow could be opened, the last four how the purchase update ended. Cancel and
 * already-owned can come from either stage.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PurchaseListener {
    void onBillingInitiatedSuccessfully(String productId, BillingResult billingResult);

    void onBillingCanceled(String productId, BillingResult billingResult);

    void onBillingFailed(String productId, int responseCode);

    void onBillingItemAlreadyOwned(String productId, BillingResult billingResult);

    void onProductPurchasePending(BillingResult billingResult, List<Purchase> purchases);

    void onProductPurchasedSuccessfully(BillingResult billingResult, List<Purchase> purchases);

    void onProductFailedToPurchase(BillingResult billingResult);

    void onProductUnspecified(BillingResult billingResult, List<Purchase> purchases);
}
