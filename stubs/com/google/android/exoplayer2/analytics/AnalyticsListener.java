// Stand-in for ExoPlayer AnalyticsListener and its EventTime.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
