// Stand-in for Glide (com.bumptech.glide.load.resource.bitmap.FitCenter, shortened): scales to fit the target.
package f3;

import android.graphics.Bitmap;

public final class p_2 extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return scale(source, Math.min((float) width / source.getWidth(), (float) height / source.getHeight()));
    }
}
