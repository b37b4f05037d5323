// Stand-in for ML Kit selfie segmentation (SegmenterImpl): rates each pixel as foreground by its colour distance to the border colour.
package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.segmentation.SegmentationOptions;
import app.tasks.MlKitRegistry;
import app.vision.VisionImage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

public class SegmenterImpl {

    /** Colour distance (0..441 for RGB) at which a pixel counts as fully foreground. */
    private static final float FULL_FOREGROUND_DISTANCE = 110f;

    private final MlKitRegistry registry;

    /**
     * The options are not read here, and each pixel's confidence comes from colour arithmetic
     * rather than from ML Kit's trained selfie model, so a subject whose colours are close to the
     * border's average gets low confidence.
     */
    public SegmenterImpl(MlKitRegistry registry, SegmentationOptions options) {
        this.registry = registry;
    }

    public Task<SegmentationMask> process(final VisionImage image) {
        return Tasks.call(registry.getExecutor(), new Callable<SegmentationMask>() {
            @Override
            public SegmentationMask call() {
                return segment(image.bitmap);
            }
        });
    }

    /**
     * The background colour is the mean of the opaque border pixels. A pixel's confidence grows
     * with its distance to that colour and is scaled by its alpha; with no opaque border the
     * alpha alone decides.
     */
    static SegmentationMask segment(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w;
            int y = i / w;
            boolean border = x == 0 || y == 0 || x == w - 1 || y == h - 1;
            if (border && Color.alpha(pixels[i]) > 0) {
                r += Color.red(pixels[i]);
                g += Color.green(pixels[i]);
                b += Color.blue(pixels[i]);
                n++;
            }
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            float alpha = Color.alpha(p) / 255f;
            float confidence = alpha;
            if (n > 0) {
                float dr = Color.red(p) - (float) r / n;
                float dg = Color.green(p) - (float) g / n;
                float db = Color.blue(p) - (float) b / n;
                float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
                confidence = alpha * Math.min(1f, distance / FULL_FOREGROUND_DISTANCE);
            }
            buffer.putFloat(confidence);
        }
        buffer.rewind();
        return new SegmentationMask(buffer, w, h);
    }
}
