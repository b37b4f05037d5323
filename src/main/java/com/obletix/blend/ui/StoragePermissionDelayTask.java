/*
 * Waits 200 ms on its worker thread, then runs StoragePermissionHintTask on the UI thread. An
 * interrupt during the wait skips the hint.
 */
package com.obletix.blend.ui;

public final class StoragePermissionDelayTask implements Runnable {

    public final BlendImageActivity activity;

    public StoragePermissionDelayTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(200L);
            this.activity.runOnUiThread(new StoragePermissionHintTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
