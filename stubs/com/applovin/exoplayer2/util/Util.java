// Stand-in for AppLovin's ExoPlayer copy (Util): timestamp scaling, floor search and clamping.
package com.applovin.exoplayer2.util;

import java.math.BigInteger;

public final class Util {
    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        // Divides exactly here. ExoPlayer falls back to double math when neither value divides the
        // other.
        return BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    // Index of the last entry below value (or equal to it when inclusive); -1 if none, 0 when stayInBounds.
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds ? Math.max(0, high) : high;
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
