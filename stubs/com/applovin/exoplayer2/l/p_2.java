// Stand-in for AppLovin's ExoPlayer copy (ListenerSet, shortened l.p): the per-listener event callback.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
