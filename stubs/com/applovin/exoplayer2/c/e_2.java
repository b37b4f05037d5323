// Stand-in for AppLovin's ExoPlayer copy (decoder counters, shortened c.e).
package com.applovin.exoplayer2.c;

public class e_2 {
}
