// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.FitCenter): scales to fit the target.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public final class FitCenter extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return scale(source, Math.min((float) width / source.getWidth(), (float) height / source.getHeight()));
    }
}
