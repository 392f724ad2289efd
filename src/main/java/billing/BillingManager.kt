/*
 * Wraps one Play Billing client for the whole app: initializeBilling connects it, and price
 * queries, purchases and restores all go through it. A purchase is a chain: launchPurchase first
 * queries the product's details, then opens the store flow and reports whether it opened. The
 * final outcome comes later through onPurchasesUpdated, which reports to the listener stored at
 * launch. Restores ask the store for owned purchases of one product type. The companion keeps a
 * single instance, so the stored listener and product id are shared by every caller.
 */
package billing

import android.app.Activity
import android.content.Context
import callbacks.BillingRestoreCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/** The app's one Play Billing client: connection, product prices, purchases and their restore. */
class BillingManager private constructor(context: Context) {
    /**
     * Set on each launch and never cleared, so a purchase update goes to the most recent launch's
     * listener; before any launch, updates are dropped.
     */
    private var purchaseListener: PurchaseListener? = null
    /**
     * Id of the most recently launched product, reported in the cancel and already-owned cases of
     * onPurchasesUpdated, where the update carries no id of its own.
     */
    private var purchasingProductId = ""
    /**
     * Built on the application context so the single instance holds no activity; every purchase
     * update reaches onPurchasesUpdated through this listener.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases()
        .build()

    /**
     * A setup that returns any code but OK goes to onDisconnected, as does a later loss of the
     * service, which reports SERVICE_DISCONNECTED.
     */
    fun initializeBilling(callback: BillingConnectionCallback) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) callback.onConnected(true, result)
                else callback.onDisconnected(false, result.responseCode)
            }

            override fun onBillingServiceDisconnected() {
                callback.onDisconnected(false, BillingResponseCode.SERVICE_DISCONNECTED)
            }
        })
    }

    fun getOneTimeProductDetails(productID: String, productDetailsListener: ProductDetailsListener) =
        queryDetails(listOf(productID), ProductType.INAPP, productDetailsListener)

    fun getSubscriptionDetails(productList: List<String>, productDetailsListener: ProductDetailsListener) =
        queryDetails(productList, ProductType.SUBS, productDetailsListener)

    fun purchaseOneTimeProduct(activity: Activity, productId: String, purchaseListener: PurchaseListener) =
        launchPurchase(activity, productId, ProductType.INAPP, purchaseListener)

    fun purchaseSubscription(activity: Activity, productId: String, purchaseListener: PurchaseListener) =
        launchPurchase(activity, productId, ProductType.SUBS, purchaseListener)

    fun restoreInAppPurchases(callback: BillingRestoreCallback) = restore(ProductType.INAPP, callback)

    fun restoreSubscription(callback: BillingRestoreCallback) = restore(ProductType.SUBS, callback)

    private fun queryDetails(productIds: List<String>, type: String, listener: ProductDetailsListener) {
        // Every id gets the same product type, so one call queries one type only.
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingResponseCode.OK) listener.onProductDetailsRetrieved(result, details)
            else listener.onProductDetailsRetrievalFailed(result.responseCode, result.debugMessage)
        }
    }

    /** Looks the product up, then opens the store's purchase flow for it. */
    private fun launchPurchase(activity: Activity, productId: String, type: String, listener: PurchaseListener) {
        queryDetails(listOf(productId), type, object : ProductDetailsListener {
            override fun onProductDetailsRetrieved(billingResult: BillingResult, productDetails: List<ProductDetails>) {
                // The product is found in the result by id, not taken as the first entry; no
                // match, including an empty list, fails with ITEM_UNAVAILABLE.
                val details = productDetails.firstOrNull { it.productId == productId }
                if (details == null) {
                    listener.onBillingFailed(productId, BillingResponseCode.ITEM_UNAVAILABLE)
                    return
                }
                val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                // Only the first subscription offer's token is used; one-time products have no
                // subscription offers, so they launch without a token.
                details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
                // Listener and id are stored before launching, because the purchase result arrives
                // later in onPurchasesUpdated, not from launchBillingFlow.
                purchaseListener = listener
                purchasingProductId = productId
                val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
                val result = billingClient.launchBillingFlow(activity, flow)
                // This code only says whether the flow opened; OK here means the store screen is
                // showing, not that anything was bought.
                when (result.responseCode) {
                    BillingResponseCode.OK -> listener.onBillingInitiatedSuccessfully(productId, result)
                    BillingResponseCode.USER_CANCELED -> listener.onBillingCanceled(productId, result)
                    BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onBillingItemAlreadyOwned(productId, result)
                    else -> listener.onBillingFailed(productId, result.responseCode)
                }
            }

            override fun onProductDetailsRetrievalFailed(responseCode: Int, errorMessage: String) =
                listener.onBillingFailed(productId, responseCode)
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val listener = purchaseListener ?: return
        when (result.responseCode) {
            // Only the first purchase's state decides the outcome; OK with a null or empty list
            // lands in onProductUnspecified.
            BillingResponseCode.OK -> when (purchases?.firstOrNull()?.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> listener.onProductPurchasedSuccessfully(result, purchases)
                Purchase.PurchaseState.PENDING -> listener.onProductPurchasePending(result, purchases)
                else -> listener.onProductUnspecified(result, purchases)
            }
            BillingResponseCode.USER_CANCELED -> listener.onBillingCanceled(purchasingProductId, result)
            BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onBillingItemAlreadyOwned(purchasingProductId, result)
            else -> listener.onProductFailedToPurchase(result)
        }
    }

    /** Reports whether the store says the user owns a purchase of this type. */
    private fun restore(type: String, callback: BillingRestoreCallback) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                // Only PURCHASED counts as owned, so pending purchases and an empty list both give
                // false; the full list is passed on either way.
                callback.onRestoreBillingFinished(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }, purchases)
            } else {
                callback.onRestoreBillingFailed(result.responseCode)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BillingManager? = null

        fun getInstance(context: Context): BillingManager =
            instance ?: synchronized(this) { instance ?: BillingManager(context).also { instance = it } }
    }
}
