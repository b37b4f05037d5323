/*
 * Starts a full-screen ad for a helper: it selects the Appodeal path, registers the interstitial
 * callbacks and asks the SDK to load type 3. It also records the request time and moves adState to
 * 1.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.appodeal.ads.Appodeal;

public final class InterstitialInitTask implements Runnable {
    public final InterstitialAdHelper helper;

    public InterstitialInitTask(InterstitialAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        InterstitialAdHelper adHelper = helper;

        boolean loading = false;
        // adType is forced to 99 here, so both branches below take the Appodeal path and loading
        // is always true.
        adHelper.adType = 99;
        String str = "initFsAd()";
        Log.i("InterstitialAdHelper", str);
        adHelper.adState = 0;
        int adType = adHelper.adType;
        Activity activity = adHelper.activity;
        if (adType != 1) {
            if (adType == 99) {
                AppodealHelper.initInterstitial(activity);
                loading = true;
            }
        }
        if (loading) {
            str = "requestFsAd(" + adHelper.adType + ")";
            Log.i("InterstitialAdHelper", str);
            // State 1 and the timestamp are set before Appodeal.cache; isAdLoaded later moves 1 to
            // 2 once the SDK reports the ad loaded.
            adHelper.lastRequestTime = System.currentTimeMillis();
            adHelper.adState = 1;
            adType = adHelper.adType;
            if (adType != 1) {
                if (adType == 99) {
                    AppodealHelper.initInterstitial(activity);
                    Appodeal.cache(activity, 3);
                }
            }
        }
    }
}
