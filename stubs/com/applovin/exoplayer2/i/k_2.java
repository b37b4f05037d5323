// Stand-in for AppLovin's ExoPlayer copy (subtitle output buffer, shortened i.k).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
