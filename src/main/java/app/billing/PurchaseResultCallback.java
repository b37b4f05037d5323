/*
 * Turns a purchase result code into stored state and then forwards the code. Code 2 sets the
 * stored purchase time to now; code 0 deletes the stored token and sets that time to zero; other
 * codes are only passed on.
 */
package app.billing;

import android.app.Activity;

import com.obletix.backremove.ui.MainActivity;

import app.util.PurchasePrefs;

public final class PurchaseResultCallback implements RemoveAdsHelper.PurchaseCallback {
    public final Activity activity;
    public final RemoveAdsHelper.IntCallback callback;
    public PurchaseResultCallback(MainActivity activity, RemoveAdsHelper.IntCallback checkCallback) {
        this.activity = activity;
        this.callback = checkCallback;
    }
    @Override
    public final void onPurchaseResult(int resultCode, String sku) {
        Activity activity = this.activity;
        if (resultCode == 2) {
            PurchasePrefs.saveRemoveAdsPurchase(activity, System.currentTimeMillis());
        } else if(resultCode == 0) {
            RemoveAdsHelper.savePurchase(activity, null, true);
            PurchasePrefs.saveRemoveAdsPurchase(activity,  0L);
        }
        // Forwarded after the preferences are written, so the receiver sees the updated state.
        callback.onResult(resultCode);
    }
}
