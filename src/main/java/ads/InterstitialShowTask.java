/*
 * Shows a loaded full-screen ad on the activity's UI thread, then records in AdShowState that no
 * ad is showing and when this happened. The ad is shown only if the helper's adState is 2, which
 * isAdLoaded sets.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.obletix.ads.ui.InterstitialLaunchActivity;

import ads.AdShowState;

public final class InterstitialShowTask implements Runnable {
    public final Activity activity;
    public final InterstitialAdHelper helper;

    public InterstitialShowTask(InterstitialLaunchActivity activity, InterstitialAdHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void run() {
        try {
            // The work is posted to the UI thread. The outer try covers only the posting; the
            // inner one covers the show itself.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialAdHelper adHelper = helper;
                    Log.i("InterstitialAdHelper", "showFsAd()");
                    try {
                        Log.i("InterstitialAdHelper", "showFsAd02()");
                        // adState is reset to 0 before showing, so one load yields at most one
                        // show. If the SDK no longer reports type 3 loaded, nothing is shown but
                        // the state is still used up.
                        if (adHelper.adState == 2) {
                            adHelper.adState = 0;
                            int adType = adHelper.adType;
                            if (adType != 1) {
                                if (adType == 99 && Appodeal.isLoaded(3)) {
                                    Activity activity1 = adHelper.activity;
                                    Appodeal.show(activity1, 3);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("InterstitialAdHelper", "showFsAd Exception");
                        e.printStackTrace();
                        adHelper.adState = 0;
                        adHelper.cleanUp();
                    }
                    // These run after a show, a skip or a caught exception alike, so the showing
                    // flag is always cleared and the time stamped.
                    AdShowState.isShowing = false;
                    AdShowState.lastShownTime = System.currentTimeMillis();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
