/*
 * Saves the activity's current image as a PNG through saveBitmapPng on the calling thread, then on
 * the UI thread opens BlendImageActivity with both the given uri and the saved file. If saving
 * gives no file, it dismisses progress and shows an error dialog instead. file2 is final because
 * the posted task captures it.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obletix.backremove.ui.ShadowActivity;
import com.obletix.blend.ui.BlendImageActivity;

import java.io.File;

public final class BlendLaunchRunnable implements Runnable {

    public final ShadowActivity activity;
    public final Uri uri;

    public BlendLaunchRunnable(ShadowActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }


    @Override
    public final void run() {
        ShadowActivity act = this.activity;
        File file = ShadowActivity.saveBitmapPng(act);

        if (file != null) {
            final Uri file2 = Uri.fromFile(file);
            act.runOnUiSafely(new Runnable() {

                @Override
                public final void run() {
                    BlendLaunchRunnable task = BlendLaunchRunnable.this;
                    ShadowActivity act = task.activity;
                    Activity launcher = act.context;
                    Intent intent = new Intent(launcher, BlendImageActivity.class);
                    Uri uri = task.uri;
                    // With a null uri neither extra nor the read-grant flag is added, so
                    // BlendImageActivity starts with no image uris at all.
                    if (uri != null) {
                        intent.putExtra("EXTRA_URI", uri);
                        intent.putExtra("EXTRA_URI_02", file2);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    launcher.startActivity(intent);
                    // Dismissal comes after startActivity, in the same UI task, so progress stays
                    // visible until the launch has been requested.
                    act.dismissProgressDialog();
                }
            });
        } else {
            act.dismissProgressDialog();
            act.showErrorDialog(false);
        }
    }
}
