/*
 * Decides whether to post a one-time update notification and builds it. showUpdateNotification
 * returns early unless notifications are allowed, a network is available and the inAppUpdNotif
 * preference is on. It then compares the installed version code with the remote config update code
 * and with the last version already notified. When it proceeds, it stores the new version before
 * posting, so each version is announced at most once. The notification opens a market URI, uses a
 * high-importance channel with no sound, and takes its ID from a counter kept in preferences.
 */
package app.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import app.init.RemoteConfigHelper;
import util.NetworkUtils;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;

/**
 * Posts Android notifications for the in-app update reminder.
 * Respects notification permission state, network connectivity,
 * and user preferences before showing anything.
 */
public final class NotificationHelper {

    /** Returns whether notifications are enabled and, on API 26+, the checked channel is not blocked. */
    public static boolean areNotificationsEnabled(MainActivity activity) {
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(activity);
        if (!notificationManager.areNotificationsEnabled()) {
            return false;
        }
        // On API 26 and up, a missing channel still counts as enabled, since
        // showUpdateNotification creates it later; only a channel set to IMPORTANCE_NONE counts as
        // blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("update_channel_001");
            if (channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Shows an in-app update notification when a newer version is available.
     * Checks notification permissions, network state, and preference flags first.
     */
    public static void showUpdateNotification(final MainActivity activity) {
        if (!NotificationHelper.areNotificationsEnabled(activity)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean("inAppUpdNotif", true)) {
            return;
        }

        // Resolve the currently installed version code
        long currentVersionCode = 0;
        // If the package lookup fails, the installed version stays 0, so any positive remote
        // update code passes the next check.
        try {
            String packageName = activity.getPackageName();
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long version code is read; older releases use the int versionCode.
            currentVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? PackageInfoCompat.getLongVersionCode(pInfo)
                    : pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        final long versionCode = currentVersionCode;
        long latestVersion = RemoteConfigHelper.getNotifyUpdateCode(activity);
        Log.i("NotificationHelper", "latestVersion: " + latestVersion);

        // Example: with version 41 installed, a remote code of 42 proceeds, while 41 or lower
        // returns here.
        if (latestVersion <= versionCode) {
            return;
        }

        // Skip if we already notified for this version
        long lastNotifiedVersion = PreferenceManager.getDefaultSharedPreferences(activity).getLong("updNotifVersion", 0);
        // Example: after a notification for 42, a later run with remote code 42 stops here, while
        // 43 goes on.
        if (latestVersion <= lastNotifiedVersion) {
            return;
        }

        // Persist the notified version to avoid duplicate notifications
        SharedPreferences.Editor notifEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        notifEditor.putLong("updNotifVersion", latestVersion);
        // commit writes synchronously, so the version is on disk before the notification is
        // posted.
        notifEditor.commit();

        Log.i("NotificationHelper", "showUpdateNotification()");

        // Build the notification
        Intent notifIntent = new Intent(Intent.ACTION_VIEW);
        String packageName = "com.example.app";
        // Tapping the notification opens this market details URI through ACTION_VIEW.
        notifIntent.setData(Uri.parse("market://details?id=" + packageName));

        PendingIntent pendingIntent;
        // API 23 and up pass an extra flag to the PendingIntent; older releases pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(activity, 0, notifIntent, 67108864);
        } else {
            pendingIntent = PendingIntent.getActivity(activity, 0, notifIntent, 0);
        }

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");

        // API 26+ requires a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance or sound, so
            // this can run on every call; from API 26 these channel settings, not the
            // notification's own, decide sound.
            NotificationChannel channel = new NotificationChannel("update_channel_001",
                    "Update Channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity, "update_channel_001");

        // Vibrate by default
        Notification notification = mBuilder.mNotification;
        // Fields are set straight on the builder's own Notification object: vibration defaults
        // here, then the icon, sound and audio attributes below.
        notification.defaults = Notification.DEFAULT_VIBRATE;

        // Set notification content
        String notifyTitle = RemoteConfigHelper.getNotifyTitle(activity);
        // The bundled updateMgNow text is the fallback; with a network, the notifyText value from
        // Firebase Remote Config replaces it.
        String notifyText = activity.getString(R.string.updateMgNow);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            notifyText = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("notifyText");
        }
        Log.i("FireRemoteConfigL", "getNotifyText " + notifyText);

        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

        notification.icon = R.drawable.ic_notif_update;
        int color = ContextCompat.getColor(activity, R.color.brr_green);
        mBuilder.mColor = color;

        mBuilder.mContentIntent = pendingIntent;

        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);

        mBuilder.setLargeIcon(icon);
        mBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(notifyTitle);

        // Silent notification sound
        notification.sound = null;
        // With no sound on the notification itself, devices below API 26, where channels do not
        // apply, stay silent as well.
        notification.audioStreamType = -1;

        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

        mBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(notifyText);

        // Priority is high on every API level; from Android 8 the channel's importance rules.
        mBuilder.mPriority = Notification.PRIORITY_HIGH;

        // Increment notification ID for uniqueness
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Example: a stored 5 gives ID 6, saved before notify runs; an unset counter starts at 1.
        // A new ID each time means earlier update notifications are not replaced.
        int notificationId = sharedPreferences.getInt("notificationId", 0);
        notificationId++;
        SharedPreferences.Editor notifEditor2 = sharedPreferences.edit();
        notifEditor2.putInt("notificationId", notificationId);
        notifEditor2.commit();

        notificationManager.notify(notificationId, mBuilder.build());
    }
}
