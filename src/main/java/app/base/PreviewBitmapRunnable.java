package app.base;

import android.graphics.Bitmap;

import app.ads.BitmapUtils;
import com.obletix.ui.ShareSaveActivity;

/**
 * Loads the shared image from its URI and sets it as the preview
 * bitmap on the UI thread.
 */
public final class PreviewBitmapRunnable implements Runnable {

    public final ShareSaveActivity activity;

    public PreviewBitmapRunnable(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Decoding runs on the calling thread. Only setting the bitmap is posted, through
        // runOnUiSafely.
        final Bitmap b = BitmapUtils.decodeSampledUri(activity.activity, activity.sharedUri, 2048);
        activity.runOnUiSafely(new Runnable() {
            @Override
            public final void run() {
                activity.imagePreview.setImageBitmap(b);
            }
        });
    }
}
