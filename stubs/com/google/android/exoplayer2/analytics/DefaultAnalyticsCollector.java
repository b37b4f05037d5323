// Stand-in for ExoPlayer DefaultAnalyticsCollector: its event-forwarding helpers (no player here, so they do nothing).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;

/**
 * These helpers never call the given listener, while ExoPlayer's collector forwards each event to
 * its listeners.
 */
public class DefaultAnalyticsCollector {
    public static void K(AnalyticsListener.EventTime time, int value, AnalyticsListener listener) {
    }

    public static void R(AnalyticsListener.EventTime time, MediaMetadata metadata, AnalyticsListener listener) {
    }

    public static void f0(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
    }

    public static void i0(AnalyticsListener.EventTime time, long value, AnalyticsListener listener) {
    }

    public static void m0(AnalyticsListener.EventTime time, String value, AnalyticsListener listener) {
    }
}
