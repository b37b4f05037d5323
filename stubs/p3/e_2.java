// Stand-in for Glide (com.bumptech.glide.request.target.DrawableImageViewTarget, shortened): shows the bitmap as a drawable in an ImageView.
package p3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class e_2 extends b_2 {
    public e_2(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}
