/*
 * Receives a product-details query result: the list on an OK response, otherwise the response code
 * and the store's debug message.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsRetrieved(BillingResult billingResult, List<ProductDetails> productDetails);

    void onProductDetailsRetrievalFailed(int responseCode, String errorMessage);
}
