// Stand-in for ML Kit selfie segmentation (SegmentationMask, shortened): per-pixel foreground confidence.
package j9;

import java.nio.ByteBuffer;

public class a_2 {
    /** width * height floats in row order, each the foreground confidence 0..1. */
    public final ByteBuffer a;
    public final int b;
    public final int c;

    public a_2(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}
