/*
 * Holds one intent statically while an ad covers the screen; a later call replaces any intent
 * still waiting.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;

import ads.AdShowState;

/**
 * Starts a screen after a full-screen ad: while the ad shows, the intent waits in pendingIntent,
 * and the calling activity starts it on its next resume.
 */
public final class IntentUtil {
    public static Intent pendingIntent;

    public static void startActivity(Activity activity, Intent intent) {
        // Set before the ad check so that the intent is already waiting once the ad screen is up;
        // when no ad starts, it is cleared and the screen opens at once.
        pendingIntent = intent;
        if (!AdShowState.showAd(activity)) {
            pendingIntent = null;
            activity.startActivity(intent);
        }
    }
}
