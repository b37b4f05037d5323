/*
 * Handles the result of the re-check that starts after the stored token has expired: on code 2 it
 * stores a new device-bound token for the product id saved in preferences. Other codes do nothing.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obletix.backremove.ui.MainActivity;

public final class RemoveAdsCallback implements RemoveAdsHelper.IntCallback {
    public final Activity activity;
    public RemoveAdsCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(int resultCode) {
        if (resultCode == 2) {
            Activity activity = this.activity;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            String skuRemoveAds =  sharedPreferences.getString("skuRemoveAds", null);
            // With no saved product id there is nothing to store a token for.
            if(skuRemoveAds!= null) {
                RemoveAdsHelper.savePurchase(activity, skuRemoveAds, false);
            }
        }
    }
}
