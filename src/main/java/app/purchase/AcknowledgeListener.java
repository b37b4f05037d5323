/*
 * The billing client calls it when an acknowledge request ends; it logs the response code under
 * "AppCheckOut", where 0 is OK.
 */
package app.purchase;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.billing.BillingManager;

/** Logs the acknowledge result; nothing is retried. */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;

    public AcknowledgeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.i("AppCheckOut", "onAcknowledgePurchaseResponse " + billingResult.getResponseCode());
    }
}
