// Stand-in for ML Kit selfie segmentation (SelfieSegmenterOptions, shortened): the detector mode the app sets (the stand-in segments one picture either way).
package app.segmentation;

public final class SegmentationOptions {

    public static final class Builder {
        /** 1 = stream mode, 2 = single image mode. */
        public int mode = 1;
    }

    /**
     * Ignores the builder's mode, unlike ML Kit, whose options keep the detector mode.
     */
    public SegmentationOptions(Builder builder) {
    }
}
