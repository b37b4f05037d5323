/*
 * Stores the remove-ads purchase time as a long under iapRemoveAds in the default shared
 * preferences, committed synchronously.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PurchasePrefs {

    public static void saveRemoveAdsPurchase(Activity activity, long purchaseTime) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("iapRemoveAds", purchaseTime);
        editor.commit();
    }
}
