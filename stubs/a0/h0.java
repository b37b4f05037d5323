// Stand-in for androidx.core (shortened a0.h0, NotificationCompat.Builder): fields the caller fills, a() builds a framework Notification.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class h0 {
    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    /** The notification under construction: icon, defaults, flags, sound. */
    public final Notification A = new Notification();
    /** Accent colour. */
    public int v;
    /** Content intent. */
    public PendingIntent g;
    /** Title and text. */
    public CharSequence e;
    public CharSequence f;
    /** Priority. */
    public int i;

    public h0(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        A.when = System.currentTimeMillis();
        A.audioStreamType = -1;
    }

    /** Sets or clears a Notification flag. */
    public void c(int flag, boolean on) {
        if (on) {
            A.flags |= flag;
        } else {
            A.flags &= ~flag;
        }
    }

    /** Large icon. */
    public void d(Bitmap icon) {
        largeIcon = icon;
    }

    /** Caps text at 5120 characters. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(A.when)
                .setSmallIcon(A.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setColor(v)
                .setLargeIcon(largeIcon)
                .setPriority(i)
                .setDefaults(A.defaults)
                .setSound(A.sound, A.audioAttributes);
        Notification n = builder.build();
        n.flags |= A.flags;
        return n;
    }
}
