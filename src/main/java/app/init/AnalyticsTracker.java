/*
 * Lazy singleton that sends eraser tool events to Firebase; whether a call logs anything is
 * decided on every call.
 */
package app.init;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the eraser's tool events to Firebase analytics, only when the user consented and the
 * device is online (FirebaseAnalyticsHelper decides).
 */
public final class AnalyticsTracker {

    public enum AnalyticsEvent {
        ZOOM,
        AUTO,
        MAGIC_WAND,
        RESTORE
    }

    private static AnalyticsTracker instance;

    /**
     * The synchronized check keeps two threads from creating two instances.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(Context context, AnalyticsEvent event) {
        // Null means no consent or no connection, and the event is dropped.
        FirebaseAnalytics analytics = FirebaseAnalyticsHelper.getAnalyticsIfConsented(context);
        if (analytics != null) {
            // The event name is the enum constant's name, for example "MAGIC_WAND", sent with no
            // parameters.
            analytics.logEvent(event.name(), null);
        }
    }
}
