/*
 * Wraps one Play Billing client for the remove-ads flow. connect builds the client on first use,
 * starts a connection and reports the outcome to a BoolCallback through ConnectionStateListener.
 * When the service disconnects, the listener waits one second on a new thread and retries, up to
 * five times, then reports false. The public fields are state shared with the other listeners in
 * this package: listener receives purchase results, pendingPurchase and active decide whether the
 * connection may be closed, and productDetails caches product data by id.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import app.base.BaseActivity;

import java.util.HashMap;

public final class BillingManager {
    /**
     * Built on first use by ensureBillingClient and set back to null by DisconnectRunnable, so a
     * later connect builds a new client.
     */
    public BillingClient billingClient;
    public final Activity activity;
    public boolean active;

    public final HashMap<String, ProductDetails> productDetails;
    public RemoveAdsHelper.PurchaseCallback listener;
    /**
     * Nothing in these classes resets it after construction, so the limit of five retries applies
     * over the manager's whole life, not to each connection attempt.
     */
    public int reconnectCount = 0;
    public boolean pendingPurchase;


    public BillingManager(BaseActivity activity) {
        this.activity = activity;
        active = true;
        this.productDetails = new HashMap();
        this.listener = null;
        this.reconnectCount = 0;
        pendingPurchase = false;
    }

    public final void connect(RemoveAdsHelper.BoolCallback callback) {
        Log.i("AppCheckOut", "connectGooglePlayBilling reconnectCount " + this.reconnectCount);
        this.ensureBillingClient();
        billingClient.startConnection(new ConnectionStateListener(this, callback));
    }

    /**
     * Synchronized so that a retry thread and a caller cannot both build a client; the purchases
     * listener is attached once, when the client is built.
     */
    public final synchronized void ensureBillingClient() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this.activity).enablePendingPurchases().setListener(new PurchasesUpdatedHandler(this)).build();
        }
    }

    public static final class ConnectionStateListener implements BillingClientStateListener {
        public final BillingManager manager;
        public final RemoveAdsHelper.BoolCallback callback;

        public ConnectionStateListener(BillingManager manager, RemoveAdsHelper.BoolCallback callBack) {
            this.manager = manager;
            this.callback = callBack;
        }

        @Override
        public final void onBillingServiceDisconnected() {
            Log.i("AppCheckOut", "onBillingServiceDisconnected");
            if (manager.active) {
                // Example: counts 0 through 4 each schedule one retry. The sixth disconnect finds
                // count 5 and reports false instead.
                if (manager.reconnectCount < 5) {
                    ++manager.reconnectCount;
                    new Thread(new RetryConnectRunnable(this)).start();
                } else {
                    if (this.callback != null) {
                        this.callback.onResult(false);
                    }
                }
            }
        }

        @Override
        public final void onBillingSetupFinished(BillingResult result) {
            Log.i("AppCheckOut", "onBillingSetupFinished");
            // Response code 0 is OK in the billing library and any other code reports false. Once
            // active is false, nothing is reported.
            if (manager.active && result.getResponseCode() == 0) {
                if (this.callback != null) {
                    this.callback.onResult(true);
                }
            } else if (manager.active && this.callback != null) {
                this.callback.onResult(false);
            }
        }

        public static final class RetryConnectRunnable implements Runnable {
            public final ConnectionStateListener outer;

            public RetryConnectRunnable(ConnectionStateListener outer) {
                this.outer = outer;
            }

            @Override
            public final void run() {
                try {
                    // Runs on its own thread, so the one-second pause does not block the caller.
                    // connect reuses the existing client if there is one and passes on the same
                    // callback.
                    Thread.sleep(1000L);
                    this.outer.manager.connect(this.outer.callback);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
