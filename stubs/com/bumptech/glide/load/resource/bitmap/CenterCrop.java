// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.CenterCrop): scales to cover the target and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public final class CenterCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float factor = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Bitmap scaled = scale(source, factor);
        // The result may be a pixel short of the target; Glide's crop is always exactly width by
        // height.
        int w = Math.min(width, scaled.getWidth());
        int h = Math.min(height, scaled.getHeight());
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - w) / 2, (scaled.getHeight() - h) / 2, w, h);
    }
}
