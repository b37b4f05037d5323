// Stand-in for androidx.core (NotificationManagerCompat): whether the app may post notifications, and its channels.
package androidx.core.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager mNotificationManager;

    /**
     * Public constructor and no static from(), unlike androidx, whose instances come only from
     * from(context).
     */
    public NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areNotificationsEnabled() {
        return mNotificationManager.areNotificationsEnabled();
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return mNotificationManager.getNotificationChannel(channelId);
    }
}
