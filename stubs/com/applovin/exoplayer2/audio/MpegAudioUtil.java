// Stand-in for AppLovin's ExoPlayer copy (MpegAudioUtil): the MPEG audio frame header values.
package com.applovin.exoplayer2.audio;

public final class MpegAudioUtil {
    public static final class Header {
        public int frameSize;
        public int sampleRate;
        public int samplesPerFrame;
    }
}
