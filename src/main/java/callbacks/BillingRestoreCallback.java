package callbacks;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface BillingRestoreCallback {
    void onRestoreBillingFailed(int responseCode);

    /** isSuccess: an owned purchase was found. */
    void onRestoreBillingFinished(boolean isSuccess, List<Purchase> productDetails);
}
