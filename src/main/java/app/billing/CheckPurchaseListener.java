/*
 * Checks the answer to a purchases query for one product id and reports it to the manager's
 * current listener: code 2 with the id when a completed purchase contains that id, and otherwise
 * code 0 with null.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Iterator;
import java.util.List;

public final class CheckPurchaseListener implements PurchasesResponseListener {
    public final BillingManager manager;
    public final String sku;
    public CheckPurchaseListener(BillingManager manager, String sku) {
        this.manager = manager;
        this.sku = sku;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        // Stays false when the listener is null even if a match is found. The fallback below then
        // also finds no listener, so nothing is reported.
        boolean isPurchased = false;
        Log.i("AppCheckOut","checkPurchase (billingResult.getResponseCode(): " + billingResult.getResponseCode());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            Log.i("AppCheckOut","checkPurchase list.size(): " + purchasesList.size());

            Iterator purchaseIterator = purchasesList.iterator();

            while(purchaseIterator.hasNext()) {
                Purchase purchase = (Purchase) purchaseIterator.next();
                // State 1 is PURCHASED in the billing library, so pending purchases are skipped.
                if (purchase.getPurchaseState() == 1) {
                    Log.i("AppCheckOut","purchase.getPurchaseState(): " + purchase.getPurchaseState());

                    Iterator skuIterator = purchase.getProducts().iterator();

                    while(skuIterator.hasNext()) {
                        String sku = (String) skuIterator.next();
                        Log.i("AppCheckOut","checkPurchase callBack skuToCheck: " + this.sku);
                        Log.i("AppCheckOut","checkPurchase callBack sku: " + sku);
                        // The break only leaves the product loop and the outer loop goes on, so a
                        // second completed purchase with the same id reports code 2 again.
                        if (this.sku.equals(sku)) {
                            RemoveAdsHelper.PurchaseCallback purchaseCallback = manager.listener;
                            if (purchaseCallback != null) {
                                purchaseCallback.onPurchaseResult(2, this.sku);
                                isPurchased = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Also reached when the response code is not OK, so a failed query is reported the same
        // way as "not purchased".
        if (!isPurchased) {
            RemoveAdsHelper.PurchaseCallback purchaseCallback = manager.listener;
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseResult(0, null);
            }
        }
    }
}
