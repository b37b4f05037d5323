// Stand-in for AppLovin's ExoPlayer copy (load event info, shortened h.j).
package com.applovin.exoplayer2.h;

public class j_2 {
}
