/*
 * Runs the remove-ads screen through the billing manager from BaseActivity. onCreate connects and
 * asks for product details so the price can be shown, and each button calls startAction, which
 * installs a result listener on the manager, then connects and queries owned in-app purchases. The
 * steps are split across small callback classes: PricesConnectCallback leads to
 * ProductDetailsListener and PromoDetailsCallback, and QueryConnectCallback hands the purchase
 * list to the chosen query listener. Whichever callback ends a flow gives up the lock and progress
 * dialog; only a failed price connection releases them directly here.
 */
package com.obletix.ads.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obletix.backremove.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.billing.BillingManager;
import app.billing.CheckPurchaseListener;
import app.billing.ConsumePurchasesListener;
import app.billing.ProductDetailsListener;
import app.billing.RemoveAdsHelper;
import app.billing.RestorePurchasesListener;
import app.common.PermissionHelper;
import app.purchase.ClearPurchasesCallback;
import app.purchase.RestorePurchaseCallback;
import app.purchase.RestoreResultCallback;

/**
 * The remove-ads screen: shows the price, and buys, restores or clears (consumes) the purchase.
 * Each action holds the busy lock and the progress dialog until its callback ends it.
 */
public class BrrPromoActivity extends BaseActivity {
    public static final int REQUEST_CODE = 716;
    /** The store's product ids are not known here; this is the one product the screen sells. */
    public static final String[] PRODUCT_IDS = {"remove_ads"};

    /**
     * Assigned to this in onCreate, so it is null until then.
     */
    public BrrPromoActivity context;
    public TextView textPrice;

    /**
     * There is no bounds check: the array holds one id, so any index but 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String productIdFor(int index) {
        return PRODUCT_IDS[index];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_brr_promo);
        textPrice = findViewById(R.id.textPromoPrice);
        // Each button hands its action number to startAction through its own ActionClickListener.
        findViewById(R.id.buttonPromoBuy).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.buttonPromoRestore).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.buttonPromoClear).setOnClickListener(new ActionClickListener(this, 2));
        // Prices load only when online and when no other billing flow holds the lock; otherwise
        // the price view keeps what the layout gives it.
        if (hasInternet(false) && acquireLock()) {
            showProgressDialog();
            getCheckout().connect(new PricesConnectCallback(this));
        }
    }

    /** Tells the other screens that ads are gone; they refresh on their next resume. */
    public final void onPurchaseSucceeded() {
        // The flags are static on PermissionHelper, so they outlive this activity; setResult
        // passes RESULT_OK back once the screen finishes.
        PermissionHelper.proUnlocked = true;
        PermissionHelper.refreshNeeded = true;
        PermissionHelper.requestPending = true;
        PermissionHelper.promptPending = true;
        setResult(RESULT_OK);
    }

    /** 0 buy, 1 restore, 2 clear. */
    public final void startAction(int action) {
        // When offline or busy, no action starts and no progress dialog appears, so two billing
        // flows never run at once.
        if (!hasInternet(true) || !acquireLock()) {
            return;
        }
        showProgressDialog();
        BillingManager manager = getCheckout();
        PurchasesResponseListener query;
        // The result listener is set before connecting because a failed connection is reported to
        // manager.listener; only the buy path names the product.
        if (action == 0) {
            manager.listener = new RestorePurchaseCallback(this, productIdFor(0), 0);
            query = new CheckPurchaseListener(manager, productIdFor(0));
        } else if (action == 1) {
            manager.listener = new RestoreResultCallback(this);
            query = new RestorePurchasesListener(manager);
        } else {
            manager.listener = new ClearPurchasesCallback(this);
            query = new ConsumePurchasesListener(manager);
        }
        // The purchases query runs only after the connection succeeds, from QueryConnectCallback.
        manager.connect(new QueryConnectCallback(manager, query));
    }

    public static final class ActionClickListener implements View.OnClickListener {
        public final BrrPromoActivity activity;
        public final int action;

        public ActionClickListener(BrrPromoActivity activity, int action) {
            this.activity = activity;
            this.action = action;
        }

        @Override
        public final void onClick(View v) {
            activity.startAction(action);
        }
    }

    /** Once connected, queries the owned purchases; without a connection the listener gets 0. */
    public static final class QueryConnectCallback implements RemoveAdsHelper.BoolCallback {
        public final BillingManager manager;
        public final PurchasesResponseListener query;

        public QueryConnectCallback(BillingManager manager, PurchasesResponseListener query) {
            this.manager = manager;
            this.query = query;
        }

        @Override
        public final void onResult(boolean connected) {
            if (connected) {
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
                manager.billingClient.queryPurchasesAsync(params, query);
            } else if (manager.listener != null) {
                // A failed connection reaches the flow's result callback as code 0 with no
                // purchases, so that callback can end the busy state.
                manager.listener.onPurchaseResult(0, null);
            }
        }
    }

    /** Once connected, loads the product details, whose listener shows the prices. */
    public static final class PricesConnectCallback implements RemoveAdsHelper.BoolCallback {
        public final BrrPromoActivity activity;

        public PricesConnectCallback(BrrPromoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResult(boolean connected) {
            // Without a connection the busy state ends at once and the price stays unset.
            if (!connected) {
                activity.dismissProgressDialog();
                activity.releaseLock();
                return;
            }
            BillingManager manager = activity.getCheckout();
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String id : PRODUCT_IDS) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                        .setProductType(BillingClient.ProductType.INAPP).build());
            }
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
            // PromoDetailsCallback carries this callback, and through it the activity, to the
            // details listener.
            manager.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(manager, new PromoDetailsCallback(this)));
        }
    }
}
