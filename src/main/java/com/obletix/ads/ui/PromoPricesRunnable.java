/*
 * Writes a price from a map of product id to price string into the promo screen's text view,
 * reaching the activity through callback.outer.activity.
 */
package com.obletix.ads.ui;

import com.obletix.backremove.R;

import java.util.HashMap;

/** Shows the loaded price of the screen's product, or that none is available. */
public final class PromoPricesRunnable implements Runnable {
    public final PromoDetailsCallback callback;
    public final HashMap<String, String> prices;

    public PromoPricesRunnable(PromoDetailsCallback callback, HashMap<String, String> prices) {
        this.callback = callback;
        this.prices = prices;
    }

    @Override
    public final void run() {
        BrrPromoActivity activity = callback.outer.activity;
        // Only the first product id is looked up; a missing or null entry shows the no-price
        // string.
        String price = prices.get(BrrPromoActivity.productIdFor(0));
        if (price != null) {
            activity.textPrice.setText(price);
        } else {
            activity.textPrice.setText(R.string.promoNoPrice);
        }
    }
}
