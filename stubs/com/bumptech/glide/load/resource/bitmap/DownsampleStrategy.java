// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy): how far a picture may be sampled down for its target size.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    /** Fit centre: the whole picture must fit the target. */
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(false);
    /** Centre inside: likewise, never enlarged. */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy(false);
    /** Centre outside: the picture must still cover the target. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(true);

    public final boolean cover;

    private DownsampleStrategy(boolean cover) {
        this.cover = cover;
    }

    /** The largest power-of-two sample size that keeps the picture at least as big as needed. */
    public int sampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        float ratio = cover ? Math.min((float) srcWidth / dstWidth, (float) srcHeight / dstHeight)
                : Math.max((float) srcWidth / dstWidth, (float) srcHeight / dstHeight);
        int sample = 1;
        while (sample * 2 <= ratio) {
            sample *= 2;
        }
        return sample;
    }
}
