// Stand-in for AppLovin's ExoPlayer copy (media load data, shortened h.m).
package com.applovin.exoplayer2.h;

public class m_2 {
}
