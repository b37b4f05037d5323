// Stand-in for ML Kit selfie segmentation (SelfieSegmenterOptions, shortened): the detector mode.
package app.segmentation;

public final class SegmentationOptions {

    public static final class Builder {
        /** 1 = stream mode, 2 = single image mode. */
        public int mode = 1;
    }

    public final int mode;

    public SegmentationOptions(Builder builder) {
        this.mode = builder.mode;
    }
}
