/*
 * Scans the answer to a purchases query for the first completed purchase, stores a device-bound
 * token for each of its product ids, and reports 2 with the last id to the manager's listener. If
 * there is no completed purchase, or the query failed, it reports 0 with null.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Iterator;
import java.util.List;

public final class RestorePurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;
    public RestorePurchasesListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        boolean isRestored = false;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Iterator purchaseIterator = purchasesList.iterator();

            String sku = null;
            while(purchaseIterator.hasNext()) {
                Purchase purchase = (Purchase) purchaseIterator.next();
                // State 1 is PURCHASED, so pending items are skipped.
                if (purchase.getPurchaseState() == 1) {
                    isRestored = true;
                    Iterator skuIterator = purchase.getProducts().iterator();

                    while(skuIterator.hasNext()) {
                        // When one purchase has several ids, each savePurchase call overwrites the
                        // previous salt, token and id, so the last id is the one kept and
                        // reported.
                        sku = (String) skuIterator.next();
                        Log.i("AppCheckOut", "restorePurchases callBack sku: " + sku);
                        RemoveAdsHelper.savePurchase(manager.activity, sku, false);
                    }
                    // Only the first completed purchase is used; any later ones are ignored.
                    break;
                }
            }

            // If the listener is null, nothing is reported at all, because the fallback below is
            // skipped once isRestored is true.
            if (isRestored) {
                RemoveAdsHelper.PurchaseCallback purchaseCallback = manager.listener;
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchaseResult(2, sku);
                    return;
                }
            }
        }
        if (!isRestored) {
            RemoveAdsHelper.PurchaseCallback purchaseCallback  = manager.listener;
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseResult(0, null);
            }
        }
    }
}
