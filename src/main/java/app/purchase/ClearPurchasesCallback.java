/*
 * Handles the result of clearing purchases on the promo screen. It ignores both the result code
 * and the message. It detaches itself from the checkout's listener slot, then on the UI thread
 * dismisses the progress dialog, releases the activity's lock, shows a "Purchases cleared" toast
 * and closes the screen.
 */
package app.purchase;

import android.widget.Toast;

import com.obletix.ads.ui.BrrPromoActivity;

import app.base.BaseActivity;

import app.billing.RemoveAdsHelper;

public final class ClearPurchasesCallback implements RemoveAdsHelper.PurchaseCallback {

    public final BrrPromoActivity activity;

    public ClearPurchasesCallback(BrrPromoActivity activity) {
        this.activity = activity;
    }

    @Override // app.billing.RemoveAdsHelper.PurchaseCallback
    public final void onPurchaseResult(int resultCode, String message) {
        int requestCode = BrrPromoActivity.REQUEST_CODE;
        BaseActivity host = this.activity;
        // Emptying the listener slot first means further results from the checkout no longer reach
        // this callback.
        host.getCheckout().listener = null;
        host.runOnUiSafely(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ClearPurchasesCallback clearPurchasesCallback = ClearPurchasesCallback.this;
                BaseActivity baseActivity = clearPurchasesCallback.activity;
                int requestCode = BrrPromoActivity.REQUEST_CODE;
                baseActivity.dismissProgressDialog();
                BrrPromoActivity brrPromoActivity = clearPurchasesCallback.activity;
                brrPromoActivity.releaseLock();
                Toast.makeText(brrPromoActivity.context, "Purchases cleared", 1).show();
                brrPromoActivity.finish();
            }
        });
    }
}
