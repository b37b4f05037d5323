/*
 * Adds a bitmap to the eraser panel as a new step, reached through the callback's activity, and
 * then invalidates the panel so the step is drawn.
 */
package app.sticker;

import android.graphics.Bitmap;

public final class SetBitmapTask implements Runnable {
    public final SegmentationCallback callback;
    public final Bitmap bitmap;

    public SetBitmapTask(SegmentationCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    public final void run() {
        SegmentationCallback callback = this.callback;
        Bitmap bitmap = this.bitmap;
        callback.activity.eraserPanel.addBitmapStep(bitmap);
        callback.activity.eraserPanel.invalidate();
    }
}
