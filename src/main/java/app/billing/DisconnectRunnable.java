/*
 * Closes the billing connection after a two-second delay, unless a purchase is pending at the end
 * of that delay.
 */
package app.billing;

import android.util.Log;

public final class DisconnectRunnable implements Runnable {
    public final BillingManager manager;

    public DisconnectRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        BillingManager shopping4Me;

        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        shopping4Me = this.manager;
        // Read after the sleep, so a purchase that becomes pending during the delay keeps the
        // connection open.
        if (!shopping4Me.pendingPurchase) {
            shopping4Me.listener = null;
            if (shopping4Me.billingClient != null) {
                shopping4Me.billingClient.endConnection();
                // Cleared so that a later connect builds a new client through ensureBillingClient.
                shopping4Me.billingClient = null;
                Log.i("AppCheckOut"," billingClient.endConnection()");
            }
        }
    }
}
