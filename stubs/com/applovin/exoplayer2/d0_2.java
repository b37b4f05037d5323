// Stand-in for AppLovin's ExoPlayer copy (merged lambda, shortened d0): a value check that accepts every value.
package com.applovin.exoplayer2;

public final class d0_2 implements com.applovin.exoplayer2.e.f.h_2 {
    public final int c;

    public d0_2(int kind) {
        this.c = kind;
    }

    public boolean e(Object value) {
        return true;
    }
}
