// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy, shortened): how far a picture may be sampled down for its target size.
package f3;

public final class k_2 {
    /** Fit centre: the whole picture must fit the target. */
    public static final k_2 a = new k_2(false);
    /** Centre inside: likewise, never enlarged. */
    public static final k_2 b = new k_2(false);
    /** Centre outside: the picture must still cover the target. */
    public static final k_2 c = new k_2(true);

    public final boolean cover;

    private k_2(boolean cover) {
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
