/*
 * Banner action that sets the updateNotificationBarShown flag to true in the default shared
 * preferences.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obletix.backremove.ui.MainActivity;

import app.base.MessageBanner;

public final class NotificationBarDismisser implements MessageBanner.Action {

    public final Activity activity;

    public NotificationBarDismisser(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("updateNotificationBarShown", true);
        // commit writes synchronously on the calling thread, so the flag is stored before execute
        // returns.
        editor.commit();
    }
}
