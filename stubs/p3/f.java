// Stand-in for Glide (com.bumptech.glide.request.target.Target, shortened): where a loaded bitmap goes.
package p3;

import android.graphics.Bitmap;
import android.view.View;

public interface f {
    View getView();

    void onResourceReady(Bitmap bitmap);

    void onLoadCleared();
}
