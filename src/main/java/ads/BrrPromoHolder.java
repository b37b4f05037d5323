/*
 * Keeps a reference to the BrrPromoActivity that constructs it and creates a NetworkUtils instance
 * in the constructor.
 */
package ads;

import android.app.Activity;

import util.NetworkUtils;

import com.obletix.ads.ui.BrrPromoActivity;

public final class BrrPromoHolder {
    public static BrrPromoHolder instance;

    public final Activity activity;

    public BrrPromoHolder(BrrPromoActivity activity) {
        this.activity = activity;
        new NetworkUtils();
    }
}
