// Stand-in for AppLovin's ExoPlayer copy (shortened e.f.h): a value check.
package com.applovin.exoplayer2.e.f;

public interface h_2 {
    boolean e(Object value);
}
