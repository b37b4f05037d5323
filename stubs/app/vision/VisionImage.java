// Stand-in for ML Kit vision common (InputImage, shortened): an image to analyse, made from a bitmap.
package app.vision;

import android.graphics.Bitmap;

public final class VisionImage {
    public final Bitmap bitmap;

    /**
     * Keeps no rotation, unlike ML Kit's InputImage.fromBitmap, which takes it in degrees.
     */
    public VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
