/*
 * Runs on a worker thread, waits 200 ms, then posts PermissionRetryCheck to the activity's UI
 * thread; an interrupt during the wait skips that post.
 */
package com.obletix.ui;

public final class PermissionRetryTask implements Runnable {

    public final ShareSaveActivity activity;

    public PermissionRetryTask(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(200);
            activity.runOnUiThread(new PermissionRetryCheck(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
