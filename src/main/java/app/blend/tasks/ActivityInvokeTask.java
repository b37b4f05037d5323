/*
 * Runnable that loads the activity's cropped background from its shareUri field, which is read
 * when the task runs rather than when it is built.
 */
package app.blend.tasks;

import com.obletix.blend.ui.BlendImageActivity;

public final class ActivityInvokeTask implements Runnable {
    public final BlendImageActivity activity;

    public ActivityInvokeTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCroppedBackground(activity.shareUri);
    }
}
