/*
 * Runnable that, after a 100 ms pause, builds a file URI for the activity's camera file and starts
 * a CropLaunchTask for it on a new thread, showing a progress dialog first.
 */
package app.blend.tasks;

import android.net.Uri;

import com.obletix.blend.ui.BlendImageActivity;

public final class DelayedOpenTask implements Runnable {
    public final BlendImageActivity activity;

    public DelayedOpenTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri cameraUri = Uri.fromFile(activity.cameraFile);
        if (cameraUri != null) {
            activity.showProgressDialog();
            final BlendImageActivity act = activity;
            new Thread(new CropLaunchTask(act, cameraUri)).start();
        } else {
            activity.showErrorDialog(false);
        }
        // Runs as soon as the crop thread has started, not after that thread finishes.
        activity.dismissProgressDialog();
    }
}
