// Stand-in for AppLovin's ExoPlayer copy (subtitle decoder, shortened i.c): buffer release hook.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
