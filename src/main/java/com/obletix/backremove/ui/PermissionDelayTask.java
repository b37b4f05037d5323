/*
 * Waits 200 ms on a worker thread, then posts PermissionRecheckTask to the activity's UI thread.
 * An interrupt during the wait skips the recheck.
 */
package com.obletix.backremove.ui;

public final class PermissionDelayTask implements Runnable {
    public final ShadowActivity activity;

    public PermissionDelayTask(ShadowActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200L);
            activity.runOnUiThread(new PermissionRecheckTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
