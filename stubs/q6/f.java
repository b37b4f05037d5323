// Stand-in for Material's shape drawable (shortened q6.f): keeps the elevation state that SDK code merged into StorageDirs updates.
package q6;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class f extends Drawable {
    public final b_2 c = new b_2();

    public static class b_2 {
        public i6.a_2 b;
        public float m;
    }

    /** Re-applies the elevation. */
    public void n() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
