// Stand-in for Glide (com.bumptech.glide.request.target.BitmapImageViewTarget, shortened): shows the bitmap in an ImageView.
package p3;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class b_2 implements f {
    public final ImageView view;

    public b_2(ImageView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared() {
        view.setImageDrawable(null);
    }
}
