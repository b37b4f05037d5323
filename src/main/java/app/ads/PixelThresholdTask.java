package app.ads;

import android.graphics.Bitmap;

import com.obletix.sticker.ui.StickerEraserActivity04;

import app.sticker.SegmentationCallback;

public final class PixelThresholdTask implements Runnable {
    public final MaskState processor;
    public final int threshold;

    public PixelThresholdTask(MaskState maskStateArg, int thresholdArg) {
        super();
        this.processor = maskStateArg;
        this.threshold = thresholdArg;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        MaskState maskState = this.processor;
        int height = maskState.height;
        int width = maskState.width;
        // Clears every pixel whose background confidence reaches the threshold
        for(int y = 0; y < height; ++y) {
            float pixel;
            for(int x = 0; x < width; ++x) {
                MaskState maskState2 = this.processor;
                // Reads one float per pixel from the buffer's current position in row order; the
                // buffer must hold width*height floats and is not rewound. Example: 0.2 gives
                // (1-0.2)*100 = 80 percent, cleared when the confidence threshold <= 80.
                pixel = (1.0f - maskState2.buffer.getFloat()) * 100.0f;
                if(pixel >= threshold) {
                    // Colour 0 is fully transparent; the bitmap must be mutable or setPixel
                    // throws.
                    maskState2.bitmap.setPixel(x, y, 0);
                }
            }
        }

        MaskState.Callback callback = this.processor.callback;
        if(callback != null) {
            Bitmap bitmap = this.processor.bitmap;
            SegmentationCallback segmentationCallback = (SegmentationCallback)callback;
            StickerEraserActivity04 activity = segmentationCallback.activity;
            activity.dismissProgressDialog();
            // The result is applied only while an edit target and a bitmap both exist.
            if(activity.eraserPanel != null && bitmap != null) {
                activity.runOnUiSafely(new app.sticker.SetBitmapTask(segmentationCallback, bitmap));
            }
        }
    }
}
