/*
 * Keeps pro and ads flags as plain statics for the whole process, read and written without
 * synchronisation, and reset to false whenever the process restarts.
 */
package app.common;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.ui.ShadowActivity;

/**
 * Pro state shared by the screens, and the way to the remove-ads screen. The purchase flow sets
 * the flags; each screen reads its own and refreshes its ads when it is set.
 */
public final class PermissionHelper {

    public static boolean adsRemoved = false;
    /** Read and cleared by the main screen, which then shows the pro title. */
    public static boolean proUnlocked = false;
    public static boolean refreshNeeded = false;
    public static boolean requestPending = false;
    public static boolean promptPending = false;

    /** Opens the remove-ads screen. */
    public static void request(ComponentActivity activity) {
        activity.startActivity(new Intent(activity, BrrPromoActivity.class));
    }

    /** A pro-only control was tapped while ads are on: offers the remove-ads screen. */
    public static void prompt(ShadowActivity activity) {
        // Adds nothing to request; it only limits callers to ShadowActivity.
        request(activity);
    }
}
