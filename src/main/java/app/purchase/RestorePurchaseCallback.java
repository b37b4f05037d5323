/*
 * Handles the result of a restore attempt and, when nothing was restored, goes on to a fresh
 * purchase. Like the other callbacks, it clears the checkout listener and then, on the UI thread,
 * dismisses progress and releases the lock. Code 2 saves the purchase under the given product id
 * and closes the screen. Any other code, provided there is internet and the lock can be taken
 * again, installs a PurchaseResultCallback and launches the billing flow for the product at
 * productIndex.
 */
package app.purchase;

import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.R;

import app.base.BaseActivity;

import app.common.PermissionHelper;

import java.util.ArrayList;

import app.billing.BillingManager;
import app.billing.RemoveAdsHelper;

public final class RestorePurchaseCallback implements RemoveAdsHelper.PurchaseCallback {

    public final BrrPromoActivity activity;
    public final String productId;
    /**
     * If nothing is restored, the product to buy is found by passing this index to
     * BrrPromoActivity.productIdFor, not by reusing productId.
     */
    public final int productIndex;

    public RestorePurchaseCallback(BrrPromoActivity activity, String productId, int productIndex) {
        this.activity = activity;
        this.productId = productId;
        this.productIndex = productIndex;
    }

    @Override // app.billing.RemoveAdsHelper.PurchaseCallback
    public final void onPurchaseResult(final int resultCode, String message) {
        int requestCode = BrrPromoActivity.REQUEST_CODE;
        BaseActivity host = this.activity;
        host.getCheckout().listener = null;
        host.runOnUiSafely(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RestorePurchaseCallback restorePurchaseCallback = RestorePurchaseCallback.this;
                BaseActivity baseActivity = restorePurchaseCallback.activity;
                int requestCode = BrrPromoActivity.REQUEST_CODE;
                baseActivity.dismissProgressDialog();
                BrrPromoActivity brrPromoActivity = restorePurchaseCallback.activity;
                brrPromoActivity.releaseLock();
                // If hasInternet or acquireLock fails in the else branch, nothing more happens:
                // the screen stays open and no progress is shown.
                if (resultCode == 2) {
                    Toast.makeText(brrPromoActivity.context, R.string.purchaseRestored, 1).show();
                    RemoveAdsHelper.savePurchase(brrPromoActivity.context, restorePurchaseCallback.productId, false);
                    brrPromoActivity.onPurchaseSucceeded();
                    PermissionHelper.adsRemoved = true;
                    brrPromoActivity.finish();
                } else if (brrPromoActivity.hasInternet(true) && brrPromoActivity.acquireLock()) {
                    // Nothing was restored, so start buying the product instead.
                    brrPromoActivity.showProgressDialog();
                    String productId2 = BrrPromoActivity.productIdFor(restorePurchaseCallback.productIndex);
                    // The new listener must be in place before the flow starts, because the
                    // billing result, and the failure reported below, both arrive through it.
                    brrPromoActivity.getCheckout().listener = new PurchaseResultCallback(brrPromoActivity, productId2);
                    BillingManager billingManager = brrPromoActivity.getCheckout();
                    ProductDetails details = billingManager.productDetails.get(productId2);
                    if (details != null) {
                        ArrayList<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                        list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
                        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(list)
                                .build();
                        billingManager.billingClient.launchBillingFlow(billingManager.activity, params);
                    } else {
                        RemoveAdsHelper.PurchaseCallback listener = billingManager.listener;
                        if (listener != null) {
                            listener.onPurchaseResult(0, null);
                        }
                    }
                }
            }
        });
    }
}
