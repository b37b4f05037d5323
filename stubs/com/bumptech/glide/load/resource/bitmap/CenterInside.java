// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.CenterInside): shrinks to fit the target, never enlarges.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public final class CenterInside extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        float factor = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        return factor >= 1 ? source : scale(source, factor);
    }
}
