// Stand-in for Glide (com.bumptech.glide.request.target.DrawableImageViewTarget, shortened): shows the bitmap as a drawable in an ImageView.
package p3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public final class e_2 implements f {
    public final ImageView view;

    public e_2(ImageView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }

    @Override
    public void onLoadCleared() {
        view.setImageDrawable(null);
    }
}
