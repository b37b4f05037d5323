// Stand-in for AppLovin's ExoPlayer copy (SeekPoint): a time and its byte position.
package com.applovin.exoplayer2.extractor;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
