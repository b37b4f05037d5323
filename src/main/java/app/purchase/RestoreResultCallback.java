/*
 * Handles a restore-only request. After clearing the checkout listener, it switches to the UI
 * thread, dismisses progress and releases the lock. Code 2 shows the restored toast, notifies the
 * activity, sets the ads-removed flag and closes the screen. Every other code shows a no-purchase
 * toast and leaves the screen open.
 */
package app.purchase;

import android.widget.Toast;

import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.R;

import app.base.BaseActivity;

import app.common.PermissionHelper;

import app.billing.RemoveAdsHelper;

public final class RestoreResultCallback implements RemoveAdsHelper.PurchaseCallback {

    public final BrrPromoActivity activity;

    public RestoreResultCallback(BrrPromoActivity activity) {
        this.activity = activity;
    }

    @Override // app.billing.RemoveAdsHelper.PurchaseCallback
    public final void onPurchaseResult(final int resultCode, String message) {
        int requestCode = BrrPromoActivity.REQUEST_CODE;
        BaseActivity host = this.activity;
        host.getCheckout().listener = null;
        host.runOnUiSafely(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RestoreResultCallback restoreResultCallback = RestoreResultCallback.this;
                BaseActivity baseActivity = restoreResultCallback.activity;
                int requestCode = BrrPromoActivity.REQUEST_CODE;
                baseActivity.dismissProgressDialog();
                BrrPromoActivity brrPromoActivity = restoreResultCallback.activity;
                brrPromoActivity.releaseLock();
                // This class holds no product id, so success does not call savePurchase; only the
                // activity callback and the global flag record it.
                if (resultCode == 2) {
                    Toast.makeText(brrPromoActivity.context, R.string.purchaseRestored, 1).show();
                    brrPromoActivity.onPurchaseSucceeded();
                    PermissionHelper.adsRemoved = true;
                    brrPromoActivity.finish();
                    return;
                }
                Toast.makeText(brrPromoActivity.context, R.string.noPruchaseRestore, 1).show();
            }
        });
    }
}
