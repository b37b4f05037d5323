// Stand-in for Glide (com.bumptech.glide.request.target.BitmapImageViewTarget): shows the bitmap in an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class BitmapImageViewTarget implements Target {
    public final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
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
        // Glide shows the request's placeholder here; this always empties the view.
        view.setImageDrawable(null);
    }
}
