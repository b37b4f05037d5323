package listeners;

import android.graphics.Bitmap;

import com.obletix.backremove.ui.ShadowActivity;
import app.ads.BitmapUtils;
import effects.BitmapHolder;

/**
 * Decodes inputUri through decodeSampledUri with 2048 as the size argument, then swaps in a new
 * renderer.
 */
public final class LoadBitmapRunnable implements Runnable {

    public final ShadowActivity activity;

    public LoadBitmapRunnable(ShadowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        ShadowActivity act = this.activity;

        Bitmap bitmap = BitmapUtils.decodeSampledUri(act.context, act.inputUri, 2048);

        // effectRenderer is replaced before refreshPreview so the refresh sees the new bitmap.
        act.effectRenderer = new BitmapHolder(bitmap);
        act.refreshPreview(true);
    }
}
