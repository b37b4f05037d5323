// Stand-in for androidx.core (shortened a0.s0_2, NotificationManagerCompat's API 26 helper): looks up the channel
// id that its one call site passes (the app's update channel; the minifier folded the constant into the helper).
package a0;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class s0_2 {
    private s0_2() {
    }

    public static NotificationChannel b(NotificationManager manager) {
        return manager.getNotificationChannel("update_channel_001");
    }
}
