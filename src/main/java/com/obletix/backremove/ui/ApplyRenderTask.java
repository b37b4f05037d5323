package com.obletix.backremove.ui;

import android.graphics.Bitmap;

public final class ApplyRenderTask implements Runnable {
    public final RenderTask renderTask;
    public final Bitmap bitmap;

    public ApplyRenderTask(RenderTask _renderTask, Bitmap _bitmap) {
        renderTask = _renderTask;
        bitmap = _bitmap;
    }

    /**
     * Runs on the UI thread. The drawn values are stored before rendering is cleared. A queued
     * change renders once more from the current values, so a colour change queued meanwhile is
     * drawn too. Pending flags are reset after that call.
     */
    @Override
    public void run() {
        renderTask.activity.previewView.setImageBitmap(bitmap);

        renderTask.activity.currentBitmap = bitmap;
        renderTask.activity.shadowProgress = renderTask.shadowProgress;
        renderTask.activity.edgesProgress = renderTask.edgesProgress;
        renderTask.activity.transProgress = renderTask.transProgress;
        renderTask.activity.rendering = false;

        boolean valueChanged = (renderTask.activity.pendingValues.shadow > -1 || renderTask.activity.pendingValues.edges > -1 || renderTask.activity.pendingValues.trans > -1);
        if (valueChanged) {
            boolean forceRefresh = true;
            renderTask.activity.refreshPreview(forceRefresh);
            renderTask.activity.pendingValues.shadow = -1;
            renderTask.activity.pendingValues.edges = -1;
            renderTask.activity.pendingValues.trans = -1;
        }
    }
}
