// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.BitmapTransformation): fits a decoded bitmap to its target size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap source, int width, int height);

    static Bitmap scale(Bitmap source, float factor) {
        int w = Math.max(1, Math.round(source.getWidth() * factor));
        int h = Math.max(1, Math.round(source.getHeight() * factor));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }
}
