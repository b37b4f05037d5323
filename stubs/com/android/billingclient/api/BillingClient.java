// Stand-in for Google Play Billing (BillingClient): no Play store; it lists no product, the account owns nothing, a billing
// flow ends without a purchase, and only a test's own call (addProduct / addPurchase / completeNextFlow) adds one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingClient {
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Map<String, String> prices = new HashMap<>();
    private static int nextFlowState;

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the store lists productId at formattedPrice. */
    public static synchronized void addProduct(String productId, String formattedPrice) {
        prices.put(productId, formattedPrice);
    }

    /** Test hook: the account now owns productId in the given state (1 purchased, 2 pending). */
    public static synchronized Purchase addPurchase(String productId, int purchaseState) {
        Purchase purchase = new Purchase(productId, purchaseState, UUID.randomUUID().toString());
        purchases.add(purchase);
        return purchase;
    }

    /** Test hook: the next billing flow buys its product in the given state (1 purchased, 2 pending). */
    public static synchronized void completeNextFlow(int purchaseState) {
        nextFlowState = purchaseState;
    }

    /** Test hook: forget every product, purchase and an armed flow. */
    public static synchronized void reset() {
        prices.clear();
        purchases.clear();
        nextFlowState = 0;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private BillingResult result() {
        return new BillingResult(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public static Builder newBuilder(Context context) {
        // Ignores the context, unlike Play Billing, which uses it to bind to the Play Store
        // service.
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Setup always succeeds here, and onBillingServiceDisconnected is never called. Play
        // Billing can report failures, such as BILLING_UNAVAILABLE.
        connected = true;
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final BillingResult result = result();
        final List<Purchase> owned = new ArrayList<>();
        if (connected && ProductType.INAPP.equals(params.productType)) {
            synchronized (BillingClient.class) {
                owned.addAll(purchases);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result, owned);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final BillingResult result = result();
        final List<ProductDetails> found = new ArrayList<>();
        if (connected) {
            synchronized (BillingClient.class) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    if (ProductType.INAPP.equals(product.productType) && prices.containsKey(product.productId)) {
                        found.add(new ProductDetails(product.productId, prices.get(product.productId)));
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onProductDetailsResponse(result, found);
            }
        });
    }

    /** Consuming removes the purchase with that token; an unknown token gives ITEM_NOT_OWNED. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        int code = connected ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        if (connected) {
            synchronized (BillingClient.class) {
                for (Iterator<Purchase> it = purchases.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(params.purchaseToken)) {
                        it.remove();
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        final BillingResult result = new BillingResult(code);
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result, params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        // Answers OK whenever connected without reading params. Play Billing acknowledges the
        // purchase named by its token and can fail.
        final BillingResult result = result();
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /**
     * The flow opens no store screen. It ends as if the user backed out (USER_CANCELED, no purchase), unless a
     * test armed completeNextFlow: then the account gets the flow's product in that state and the flow reports it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = result();
        if (connected) {
            final List<Purchase> bought = new ArrayList<>();
            synchronized (BillingClient.class) {
                if (nextFlowState != 0) {
                    bought.add(addPurchase(params.productDetailsParamsList.get(0).productDetails.getProductId(), nextFlowState));
                    nextFlowState = 0;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPurchasesUpdated(new BillingResult(bought.isEmpty() ? BillingResponseCode.USER_CANCELED
                                : BillingResponseCode.OK), bought.isEmpty() ? null : bought);
                    }
                }
            });
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener and without enablePendingPurchases. Play Billing's build
         * throws IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }
}
