// Stand-in for androidx.core (NotificationCompat.Builder): fields the caller fills, build() builds a framework Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Builder {
        private final Context context;
        private final String channelId;
        private Bitmap largeIcon;
        /** The notification under construction: icon, defaults, flags, sound. */
        public final Notification mNotification = new Notification();
        public int mColor;
        public PendingIntent mContentIntent;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public int mPriority;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = -1;
        }

        /** Sets or clears a Notification flag. */
        public void setFlag(int flag, boolean on) {
            if (on) {
                mNotification.flags |= flag;
            } else {
                mNotification.flags &= ~flag;
            }
        }

        public void setLargeIcon(Bitmap icon) {
            largeIcon = icon;
        }

        /** Caps text at 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        /**
         * Copies only when, small icon, title, text, content intent, colour, large icon, priority,
         * defaults, sound and flags; fields such as vibration, lights or ticker set on
         * mNotification are dropped, whereas androidx carries them over.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setColor(mColor)
                    .setLargeIcon(largeIcon)
                    .setPriority(mPriority)
                    .setDefaults(mNotification.defaults)
                    .setSound(mNotification.sound, mNotification.audioAttributes);
            Notification n = builder.build();
            n.flags |= mNotification.flags;
            return n;
        }
    }
}
