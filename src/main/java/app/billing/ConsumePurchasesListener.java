/*
 * Consumes every purchase that a query returns, whatever its state, and then reports code 0 to the
 * manager's listener. Each consume runs asynchronously with its own response listener built from
 * the manager.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.applovin.exoplayer2.a.y0_2;

import java.util.List;

public final class ConsumePurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;

    public ConsumePurchasesListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        BillingManager manager = this.manager;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Purchases are not filtered by state or by product, so pending items are also passed
            // to consumeAsync.
            for (Purchase purchase : purchasesList) {
                Log.i("AppCheckOut", "testConsumePurchase()");
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                ConsumeResponseListener listener = new y0_2(manager);
                manager.billingClient.consumeAsync(params, listener);
            }
        }
        // Reported even when the query failed, and before any of the asynchronous consumes has
        // finished.
        RemoveAdsHelper.PurchaseCallback purchaseCallback = manager.listener;
        if (purchaseCallback != null) {
            purchaseCallback.onPurchaseResult(0, null);
        }
    }
}
