// Stand-in for AppLovin's ExoPlayer copy (decoder reuse evaluation, shortened c.h).
package com.applovin.exoplayer2.c;

public class h_2 {
}
