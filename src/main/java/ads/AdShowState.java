/*
 * Gates full-screen ads behind the remove-ads state and a minimum gap, and keeps static state that
 * every screen shares; callers such as IntentUtil use the return value to decide whether to go on
 * themselves.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import app.billing.RemoveAdsHelper;

import com.obletix.ads.ui.InterstitialLaunchActivity;

/**
 * The full-screen-ad gate: starts InterstitialLaunchActivity while ads are on and not within
 * MIN_INTERVAL of the last attempt. InterstitialShowTask clears isShowing and stamps
 * lastShownTime when the attempt ends.
 */
public final class AdShowState {
    /** The code gives no value; some interval is needed, as the callers ask again on every resume. */
    public static final long MIN_INTERVAL = 60000L;

    public static boolean isShowing;
    public static long lastShownTime;
    public static int screenSize;

    /** Returns true when the ad screen was started. */
    public static boolean showAd(Activity activity) {
        long now = System.currentTimeMillis();
        // lastShownTime starts at 0, so the first call passes; with the last start at 100000 and
        // now 130000, the gap of 30000 is under 60000 and no ad starts.
        if (!RemoveAdsHelper.shouldShowAds(activity) || now - lastShownTime < MIN_INTERVAL) {
            return false;
        }
        isShowing = true;
        // The stamp is taken when the attempt starts, not when it ends, so a resume that asks
        // again at once is refused.
        lastShownTime = now;
        activity.startActivity(new Intent(activity, InterstitialLaunchActivity.class));
        return true;
    }

    /** The ad after a finished edit (blend screen); the same gate. */
    public static boolean showPostProcessFullAd(Activity activity) {
        return showAd(activity);
    }
}
