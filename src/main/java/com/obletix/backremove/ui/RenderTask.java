/*
 * Builds one preview frame off the UI thread from the slider values captured at construction plus
 * the activity's current shadow colour. The settings are written into the shared renderer while
 * holding its lock, so two renders never interleave their settings. The shadow is drawn first and
 * the source image on top, into a new bitmap the size of the source. The finished bitmap goes to
 * ApplyRenderTask on the UI thread, which installs it and clears the rendering flag.
 */
package com.obletix.backremove.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import effects.BitmapHolder;

public final class RenderTask implements Runnable {
    public final ShadowActivity activity;
    public final int shadowProgress;
    public final int edgesProgress;
    public final int transProgress;

    public RenderTask(ShadowActivity _activity, int _shadowProgress, int _edgesProgress, int _transProgress) {
        activity = _activity;
        shadowProgress = _shadowProgress;
        edgesProgress = _edgesProgress;
        transProgress = _transProgress;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        BitmapHolder renderer = activity.effectRenderer;
        ShadowActivity context = activity.context;
        Bitmap outBitmap;
        // draws the offset shadow first, then the source image on top
        synchronized (renderer) {
            renderer.shadowLevel = shadowProgress;
            renderer.edgesLevel = edgesProgress;
            renderer.transLevel = transProgress;
            renderer.shadowColor = activity.shadowColor;
            // getSourceBitmap and getShadowBitmap are called inside the lock, after the levels and
            // colour are set.
            Bitmap sourceBitmap = renderer.getSourceBitmap(context);
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            float maxSide = width <= height ? height : width;
            // The offset grows linearly with the shadow level, up to one fortieth of the longer
            // side. For example, level 50 on an 800x600 image gives 0.5 * 800 / 40 = 10 px.
            float offset = renderer.shadowLevel / 100.0F * maxSide / 40.0F;
            outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            // At level 0 the shadow is skipped and only the source copy is drawn.
            if (renderer.shadowLevel > 0) {
                // Maps transparency 0..100 onto alpha 255..13, so the shadow never fully vanishes:
                // trans 0 gives 242 + 13 = 255, trans 50 gives round(121) + 13 = 134, and trans
                // 100 gives 13.
                int alphaValue = Math.round((100 - renderer.transLevel) / 100.0F * 242) + 13;
                Log.i("StickerShadow", "alphaValue: " + alphaValue);
                paint.setAlpha(alphaValue);
                Bitmap shadowBitmap = renderer.getShadowBitmap(context);
                Matrix shadowMatrix = new Matrix();
                // The shadow bitmap may differ in size from the source, so its midpoint is placed
                // on the output centre and then shifted right by offset and down by half of it.
                // With offset 10 on 800x600, its centre lands at (410, 305).
                shadowMatrix.postTranslate(-shadowBitmap.getWidth() / 2.0F, -shadowBitmap.getHeight() / 2.0F);
                shadowMatrix.postTranslate(width / 2 + offset, offset / 2.0F + height / 2);
                canvas.drawBitmap(shadowBitmap, shadowMatrix, paint);
            }
            // Resets alpha so the source is drawn opaque on top of the shadow.
            paint.setAlpha(255);
            Matrix matrix = new Matrix();
            matrix.postTranslate(-width / 2.0F, -height / 2.0F);
            matrix.postTranslate(width / 2, height / 2);
            canvas.drawBitmap(sourceBitmap, matrix, paint);
        }

        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        Log.i("ShadowActivity", "blurTime:" + duration);
        // Hands the frame to ApplyRenderTask only after the renderer lock has been released; that
        // task also clears the rendering flag.
        activity.runOnUiSafely(new ApplyRenderTask(this, outBitmap));
    }
}
