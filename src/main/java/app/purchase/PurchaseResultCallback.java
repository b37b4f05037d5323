/*
 * Receives the outcome of a purchase of one product id started from the promo screen. It first
 * unregisters itself from the checkout. Then, on the UI thread, it dismisses the progress dialog
 * and releases the lock before acting on the result code. Codes 1 (completed) and 2 (restored)
 * both save the purchase, mark ads as removed and close the screen. Code 0 shows an error dialog,
 * and any other code only ends the progress state.
 */
package app.purchase;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.R;

import app.base.BaseActivity;

import app.common.PermissionHelper;

import app.billing.RemoveAdsHelper;

public final class PurchaseResultCallback implements RemoveAdsHelper.PurchaseCallback {

    public final BrrPromoActivity activity;
    public final String productId;

    public PurchaseResultCallback(BrrPromoActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override // app.billing.RemoveAdsHelper.PurchaseCallback
    public final void onPurchaseResult(final int resultCode, String message) {
        int requestCode = BrrPromoActivity.REQUEST_CODE;
        BaseActivity host = this.activity;
        host.getCheckout().listener = null;
        host.runOnUiSafely(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                PurchaseResultCallback purchaseResultCallback = PurchaseResultCallback.this;
                BaseActivity baseActivity = purchaseResultCallback.activity;
                int requestCode = BrrPromoActivity.REQUEST_CODE;
                baseActivity.dismissProgressDialog();
                BrrPromoActivity brrPromoActivity = purchaseResultCallback.activity;
                brrPromoActivity.releaseLock();
                String productId = purchaseResultCallback.productId;
                int result = resultCode;
                // Codes 2 and 1 differ only in the toast text. Both record the product id through
                // savePurchase with false, notify the activity and set the global adsRemoved flag,
                // and only then finish the screen.
                if (result == 2) {
                    Toast.makeText(brrPromoActivity.context, R.string.purchaseRestored, 1).show();
                    RemoveAdsHelper.savePurchase(brrPromoActivity.context, productId, false);
                    brrPromoActivity.onPurchaseSucceeded();
                    PermissionHelper.adsRemoved = true;
                    brrPromoActivity.finish();
                } else if (result == 1) {
                    Toast.makeText(brrPromoActivity.context, R.string.purchaseCompleted, 1).show();
                    RemoveAdsHelper.savePurchase(brrPromoActivity.context, productId, false);
                    brrPromoActivity.onPurchaseSucceeded();
                    PermissionHelper.adsRemoved = true;
                    brrPromoActivity.finish();
                } else if (result == 0) {
                    // Code 0 keeps the screen open, and the OK button's listener adds nothing
                    // beyond the dialog closing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(brrPromoActivity.context);
                    builder.setMessage(R.string.somethingWrong);
                    builder.setPositiveButton(R.string.ok, new DismissDialogListener());
                    builder.create().show();
                }
            }
        });
    }
}
