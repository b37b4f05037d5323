// Stand-in for AppLovin's ExoPlayer copy (AnalyticsListener, shortened a.b) and its EventTime.
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
    }
}
