/*
 * Static pass-throughs to the activity's runtime-permission methods. The user's answer arrives
 * later through the activity's onRequestPermissionsResult, tagged with the requestCode passed
 * here, so the caller must handle it there.
 */
package permission;

import android.app.Activity;

/** Runtime-permission calls on the framework activity. */
public final class StoragePermissionChecker {

    /**
     * Shows the system prompt only for permissions not yet granted.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** True when the user denied before without "don't ask again", so a reason should be shown. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
