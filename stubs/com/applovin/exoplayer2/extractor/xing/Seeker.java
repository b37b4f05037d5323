// Stand-in for AppLovin's ExoPlayer copy (MP3 Seeker): a seek map that also maps positions to times.
package com.applovin.exoplayer2.extractor.xing;

import com.applovin.exoplayer2.extractor.SeekMap;

interface Seeker extends SeekMap {
    long getTimeUs(long position);

    long getDataEndPosition();
}
