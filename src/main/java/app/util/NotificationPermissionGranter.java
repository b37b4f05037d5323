/*
 * Banner action that marks the notification banner as shown in the default preferences and then
 * asks for the notification-posting permission.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obletix.backremove.ui.MainActivity;

import permission.StoragePermissionChecker;
import app.base.MessageBanner;

public final class NotificationPermissionGranter implements MessageBanner.Action {

    public final Activity activity;

    public NotificationPermissionGranter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        boolean updateNotificationBarShown = true;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("updateNotificationBarShown", updateNotificationBarShown);
        // The flag is committed before the request, so it is stored whatever the user answers.
        editor.commit();

        // Request code 2 keeps this request apart from the storage permission requests, which use
        // 1.
        StoragePermissionChecker.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
    }
}
