// Stand-in for AppLovin's ExoPlayer copy (Assertions): state checks.
package com.applovin.exoplayer2.util;

public final class Assertions {
    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
