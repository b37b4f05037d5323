// Stand-in for Glide (com.bumptech.glide.request.target.Target): where a loaded bitmap goes.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.view.View;

public interface Target {
    View getView();

    void onResourceReady(Bitmap bitmap);

    void onLoadCleared();
}
