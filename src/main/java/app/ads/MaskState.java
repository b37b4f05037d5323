/*
 * Shared state for one segmentation run. It holds the bitmap to mask, the segmenter, and the
 * confidence buffer with its width and height. ProcessCompleteListener fills the buffer and
 * dimensions, PixelThresholdTask reads them, and the callback leads back to the activity.
 */
package app.ads;

import android.graphics.Bitmap;

import app.sticker.SegmentationCallback;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

import java.nio.ByteBuffer;

public final class MaskState {
    public final Callback callback;
    public SegmenterImpl segmenter;
    public Bitmap bitmap;
    public ByteBuffer buffer;
    public int width;
    public int height;

    public interface Callback {
    }

    public MaskState(SegmentationCallback segmentationCallbackArg) {
        super();
        this.width = 0;
        this.height = 0;
        this.callback = segmentationCallbackArg;
        // An empty buffer and zero size stand until a segmentation result replaces them.
        this.buffer = ByteBuffer.allocate(0);
    }
}
