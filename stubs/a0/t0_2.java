// Stand-in for androidx.core (shortened a0.t0_2, NotificationManagerCompat): a() tells whether the app may post notifications.
package a0;

import android.app.NotificationManager;
import android.content.Context;

public class t0_2 {
    /** The framework notification manager. */
    public final NotificationManager b;

    public t0_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean a() {
        return b.areNotificationsEnabled();
    }
}
