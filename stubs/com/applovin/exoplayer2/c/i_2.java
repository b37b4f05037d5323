// Stand-in for AppLovin's ExoPlayer copy (decoder output buffer, shortened c.i) and its owner callback.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
