/*
 * Wraps an activity to answer one question. Below API 33 the answer is always true because no
 * runtime grant exists; from 33 on it checks POST_NOTIFICATIONS.
 */
package compat.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether the app may post notifications (a runtime permission from API 33). */
public final class NotificationPermissionChecker {

    public final Activity activity;

    public NotificationPermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted() {
        return Build.VERSION.SDK_INT < 33
                || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
