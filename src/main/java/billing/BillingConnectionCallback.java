/*
 * Receives the outcome of BillingManager.initializeBilling: onConnected with true on an OK setup,
 * onDisconnected with false and a response code otherwise.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface BillingConnectionCallback {
    void onConnected(boolean isConnected, BillingResult billingResult);

    void onDisconnected(boolean isConnected, int responseCode);
}
