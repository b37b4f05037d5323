/*
 * Runs BlendLaunchRunnable with the same activity and uri, on whatever thread calls run, and adds
 * no work of its own.
 */
package listeners;

import android.net.Uri;

import com.obletix.backremove.ui.ShadowActivity;

/**
 * Worker job for a finished crop: the cropped picture becomes the background of the blend screen.
 */
public final class CropResultRunnable implements Runnable {
    public final ShadowActivity activity;
    public final Uri uri;

    public CropResultRunnable(ShadowActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        new BlendLaunchRunnable(activity, uri).run();
    }
}
