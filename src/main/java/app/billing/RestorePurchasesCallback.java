/*
 * Continues a restore once BillingManager has connected. On success it puts a one-shot purchase
 * listener on the manager and queries in-app purchases; RestorePurchasesListener passes the
 * results back to that listener. The listener reports 2 when the returned id equals the saved one
 * and 0 otherwise; a failed connection reports 3.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

public final class RestorePurchasesCallback implements RemoveAdsHelper.BoolCallback {
    public final BillingManager manager;
    public final String sku;
    public final RemoveAdsHelper.PurchaseCallback listener;
    public RestorePurchasesCallback(BillingManager manager, String sku, PurchaseResultCallback listener) {
        this.manager = manager;
        this.sku = sku;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            RemoveAdsHelper.PurchaseCallback purchaseCallback = new RemoveAdsHelper.PurchaseCallback() {
                @Override
                public final void onPurchaseResult(int resultCode, String sku) {
                    // Cleared first, so later billing events do not reach this one-shot listener.
                    manager.listener = null;
                    boolean isRestored = false;
                    // A purchase of a different product counts as not owned here, even though
                    // RestorePurchasesListener has already stored a token for it.
                    if (sku != null && sku.equals(RestorePurchasesCallback.this.sku)) {
                        listener.onPurchaseResult(2, sku);
                        isRestored = true;
                    }
                    if (!isRestored) {
                        RemoveAdsHelper.PurchaseCallback purchaseCallback = listener;
                        if (purchaseCallback != null) {
                            purchaseCallback.onPurchaseResult(0, null);
                        }
                    }
                }
            };
            // Must be set before the query starts, because RestorePurchasesListener reads
            // manager.listener when the response arrives.
            manager.listener = purchaseCallback;
            PurchasesResponseListener listener = new RestorePurchasesListener(manager);
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
            manager.billingClient.queryPurchasesAsync(params, listener);
        } else if (listener != null) {
            // With 3, PurchaseResultCallback leaves the stored state alone and only forwards the
            // code.
            listener.onPurchaseResult(3, null);
        }
    }
}
