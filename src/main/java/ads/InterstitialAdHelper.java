/*
 * Tracks the load state of one full-screen ad for an activity. InterstitialInitTask requests it,
 * isAdLoaded polls the SDK, and InterstitialShowTask shows it.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;

public final class InterstitialAdHelper {
    public static InterstitialAdHelper instance;

    public Activity activity = null;

    /**
     * 99 selects the Appodeal path; InterstitialInitTask sets it before requesting.
     */
    public int adType = 0;

    // 0 - not initiated
    // 1 - request sent
    // 2 - loaded
    public int adState = 0;
    public long lastRequestTime;

    public InterstitialAdHelper(AppCompatActivity activit) {
        activity = activit;
        lastRequestTime = 0;
    }

    public final void cleanUp() {
        String str = "cleanUpFsAd(" + adType + ")";
        Log.i("InterstitialAdHelper", str);
        adState = 0;
    }

    /**
     * Raises adState to 2 when the Appodeal path is active and the SDK reports type 3 loaded. It
     * never lowers the state, so 2 stays until a show or cleanUp resets it.
     */
    public final boolean isAdLoaded() {
        String str = "isAdLoaded->" + adState;
        Log.i("InterstitialAdHelper", str);
        if (adType == 99 && Appodeal.isLoaded(3)) {
            adState = 2;
            str = "Appodeal isAdLoaded " + adState;
            Log.i("InterstitialAdHelper", str);
        }
        return adState == 2;
    }
}
