/*
 * Reads the export bitmap on whatever thread calls run. It then posts to the panel's handler so
 * that adding the step, clearing the stroke and redrawing all happen on the handler's thread.
 */
package com.obletix.view;

import android.graphics.Bitmap;

import com.obletix.view.ImageEraserPanel3;

/**
 * Turns a finished restore stroke into an undoable bitmap step. The export bitmap already holds
 * the stroke's original pixels (drawUndeleteLayer), so once it is a step the live stroke is
 * dropped.
 */
public final class UndeleteTask implements Runnable {

    private final ImageEraserPanel3 panel;

    public UndeleteTask(ImageEraserPanel3 panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        final Bitmap bitmap = panel.getBitmapForExport();
        // A null export adds no step and keeps the live restore stroke.
        if (bitmap != null) {
            panel.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The step is added before undeletePath is cleared, so the redraw uses the new
                    // step.
                    panel.addBitmapStep(bitmap);
                    panel.undeletePath = null;
                    panel.invalidate();
                }
            });
        }
    }
}
