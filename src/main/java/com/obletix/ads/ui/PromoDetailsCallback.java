/*
 * Holds the PricesConnectCallback so a later step can reach the promo activity through
 * outer.activity, as PromoPricesRunnable does.
 */
package com.obletix.ads.ui;

import app.billing.RemoveAdsHelper;

/** Carries the promo screen's price request to ProductDetailsListener. */
public final class PromoDetailsCallback implements RemoveAdsHelper.EmptyCallback {
    public final BrrPromoActivity.PricesConnectCallback outer;

    public PromoDetailsCallback(BrrPromoActivity.PricesConnectCallback outer) {
        this.outer = outer;
    }
}
