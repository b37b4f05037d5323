/*
 * Handles the purchase updates that the billing client sends after a purchase flow. On success it
 * reports 1 if the first purchase is complete and 3 otherwise, then acknowledges each completed
 * purchase and records whether one is pending. On failure, response code 7 is reported as 2, code
 * 1 as 3 and every other code as 0. The manager's listener receives each report. The
 * pendingPurchase flag set here decides whether DisconnectRunnable may close the connection.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

import app.purchase.AcknowledgeListener;

public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchasesUpdatedHandler(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int billingResponseCode = billingResult.getResponseCode();
        Log.i("AppCheckOut", "billingResponseCode: " + billingResponseCode);

        // 0 is OK in the billing library.
        if (billingResponseCode == 0) {
            RemoveAdsHelper.PurchaseCallback purchaseCallback = manager.listener;
            if (purchaseCallback != null) {
                // Only the first purchase decides the code. A list whose first item is pending
                // reports 3 even if a later item is purchased, and a null or empty list also
                // reports 3.
                purchaseCallback.onPurchaseResult(purchases != null && !purchases.isEmpty() && purchases.get(0).getPurchaseState() == 1 ? 1 : 3, null);
            }
            if (purchases != null) {
                Iterator purchaseIterator = purchases.iterator();

                while(purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    Log.i("AppCheckOut", "acknowledgePurchase()");
                    if (purchase != null) {
                        int getPurchaseState = purchase.getPurchaseState();
                        Log.i("AppCheckOut", "acknowledgePurchase getPurchaseState() " + getPurchaseState);

                        // State 1 is PURCHASED. The acknowledgment is sent through the manager's
                        // client, so billingClient must still be non-null at this point.
                        if (getPurchaseState == 1) {
                            String purchaseToken = purchase.getPurchaseToken();
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgeListener(manager);
                            manager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                            Log.i("AppCheckOut", "billingClient.acknowledgePurchase()");
                            // Cleared once a purchase completes, so a delayed disconnect is
                            // allowed to close the client.
                            manager.pendingPurchase = false;
                            Log.i("AppCheckOut", "isPendingPurchase = false");

                            // Starts only after the acknowledge request has been sent;
                            // DisconnectRunnable then waits two seconds before it closes the
                            // connection.
                            if (!manager.active) {
                                Log.i("AppCheckOut", "destroy");
                                manager.active = false;
                                new Thread(new DisconnectRunnable(manager)).start();
                            }
                        } else if (getPurchaseState == 2) {
                            // State 2 is PENDING. The flag stops DisconnectRunnable from closing
                            // the connection.
                            manager.pendingPurchase = true;
                            Log.i("AppCheckOut", "isPendingPurchase = true");
                        }
                    }
                }
            }
        } else {
            RemoveAdsHelper.PurchaseCallback purchaseCallback;
            // 7 is ITEM_ALREADY_OWNED in the billing library and is reported as 2, the same code a
            // restored purchase gets.
            if (billingResponseCode == 7) {
                purchaseCallback = manager.listener;
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchaseResult(2, null);
                    return;
                }
            }
            // 1 is USER_CANCELED and is reported as 3.
            if (billingResponseCode == 1) {
                purchaseCallback = manager.listener;
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchaseResult(3, null);
                    return;
                }
            }
            // Also reached for codes 7 and 1 when the listener was null, but it is still null
            // here, so nothing is reported.
            purchaseCallback = manager.listener;
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseResult(0, null);
            }
        }
    }
}
