/*
 * Receives product details, caches each one in the manager's map under its product id, and
 * collects each product's formatted one-time price into a new map. It then dismisses the
 * activity's progress dialog, releases its lock and posts the prices to the UI through a runnable.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.obletix.ads.ui.PromoDetailsCallback;
import com.obletix.ads.ui.PromoPricesRunnable;

import java.util.HashMap;
import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager manager;
    public final RemoveAdsHelper.EmptyCallback promoCallback;

    public ProductDetailsListener(BillingManager manager, PromoDetailsCallback checkCallback) {
        this.manager = manager;
        promoCallback = checkCallback;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        Log.i("AppCheckOut", "onProductDetailsResponse list.size= " + list.size());
        HashMap<String, String> prices = new HashMap();
        // An empty list keeps the previous cache; a non-empty list replaces the whole cache.
        if (list.size() > 0) {
            manager.productDetails.clear();
            for (int i = 0; i < list.size(); i++) {
                ProductDetails details = list.get(i);
                String productId = details.getProductId();
                manager.productDetails.put(productId, details);

                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                String formattedPrice = offerDetails.getFormattedPrice();
                prices.put(productId, formattedPrice);
            }
        }
        // The cast works only if the constructor was given a PromoDetailsCallback, which its
        // parameter type requires.
        PromoDetailsCallback callback = (PromoDetailsCallback) promoCallback;
        callback.outer.activity.dismissProgressDialog();
        callback.outer.activity.releaseLock();

        // Runs whether or not the list was empty, so the UI always receives a map, which may be
        // empty.
        callback.outer.activity.runOnUiSafely(new PromoPricesRunnable(callback, prices));
    }
}
