// Stand-in for AppLovin's ExoPlayer copy (Format, shortened v).
package com.applovin.exoplayer2;

public class v_2 {
}
