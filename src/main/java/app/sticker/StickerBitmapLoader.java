/*
 * Background job that loads the image at a path into the sticker eraser at a size based on the
 * screen, then restores the eraser's slider settings. It decodes twice: first only the bounds, to
 * pick a sample size, then the pixels. A result still larger than the cap is redrawn into a scaled
 * bitmap, and when circular is set it is masked to an oval. The UI runnable gives the bitmap to
 * the panel. For each of four settings, it then takes the saved slider progress or derives it from
 * the panel's current value, and applies that progress to both the panel and its slider.
 */
package app.sticker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.preference.PreferenceManager;

import app.ads.BitmapUtils;
import app.drawing.LineDrawer;
import ads.AdShowState;

import com.obletix.sticker.ui.StickerEraserActivity04;

public final class StickerBitmapLoader implements Runnable {
    public final boolean circular;
    public final StickerEraserActivity04 activity;
    public final String path;

    public StickerBitmapLoader(StickerEraserActivity04 activity, String path, boolean circular) {
        this.activity = activity;
        this.path = path;
        this.circular = circular;
    }

    /**
     * Decodes and caps the image, then optionally masks it to an oval. Only the final view and
     * slider updates are posted through runOnUiSafely.
     */
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels;
        // calculateInSampleSize reads them below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.path, options);
        // Here inSampleSize is only a screen-size bucket used to choose the cap. For example, a
        // screenSize of 800 gives 1 and cap 1024, while 1500 gives 2 and 3000 gives 3, both with
        // cap 2048.
        int bm_starheight = AdShowState.screenSize;
        int inSampleSize;
        if (bm_starheight <= 1024) {
            inSampleSize = 1;
        } else if (bm_starheight <= 2048) {
            inSampleSize = 2;
        } else {
            inSampleSize = 3;
        }
        // Small screens are limited to 1024 px, all others to 2048 px
        int WIDHEIGHT = 2048;
        if (inSampleSize <= 1) {
            WIDHEIGHT = 1024;
        }
        // The sample size is computed against twice the cap, and any decoded image still over the
        // cap is scaled down exactly in the block below.
        int inSampleSize2 = BitmapUtils.calculateInSampleSize(options, WIDHEIGHT * 2);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = false;
        options2.inSampleSize = inSampleSize2;
        // decodeFile returns null for a missing or undecodable file; then resizing and masking are
        // skipped and null is passed on to the panel.
        Bitmap result = BitmapFactory.decodeFile(this.path, options2);
        Bitmap newBitmapResize = null;
        if (result != null) {
            newBitmapResize = result;
            if (result.getWidth() > WIDHEIGHT || result.getHeight() > WIDHEIGHT) {
                float ScaleSize;
                // The longer side sets the scale so that it lands exactly on the cap. A 3000×1500
                // decode with cap 2048 gets a scale of about 0.683, giving 2048×1024; a square
                // image takes the height branch with the same result.
                if (result.getWidth() > result.getHeight()) {
                    ScaleSize = (float)WIDHEIGHT / (float)result.getWidth();
                } else {
                    ScaleSize = (float)WIDHEIGHT / (float)result.getHeight();
                }

                // inSampleSize and inSampleSize2 are reused here as the target width and height.
                inSampleSize = Math.round((float)result.getWidth() * ScaleSize);
                inSampleSize2 = Math.round((float)result.getHeight() * ScaleSize);
                newBitmapResize = Bitmap.createBitmap(inSampleSize, inSampleSize2, Bitmap.Config.ARGB_8888);
                float mScaleX = (float)inSampleSize / (float)result.getWidth();
                float mScaleY = (float)inSampleSize2 / (float)result.getHeight();
                float pivotX = (float)inSampleSize / 2.0F;
                float pivotY = (float)inSampleSize2 / 2.0F;
                Matrix matrix = new Matrix();
                // Scaling about the target's center while drawing the source centered on that
                // pivot maps the source exactly onto the target. For 3000×1500 the pivot is (1024,
                // 512) and the source is drawn at (-476, -238), which the scale moves back to (0,
                // 0) and out to (2048, 1024).
                matrix.setScale(mScaleX, mScaleY, pivotX, pivotY);
                Canvas canvas = new Canvas(newBitmapResize);
                canvas.setMatrix(matrix);
                // Paint flag 2 is FILTER_BITMAP_FLAG, giving filtered sampling while scaling down.
                canvas.drawBitmap(result, pivotX - (float)(result.getWidth() / 2), pivotY - (float)(result.getHeight() / 2), new Paint(2));
                // The full decode is recycled only when a scaled copy replaced it; otherwise that
                // decode itself is used.
                result.recycle();
            }
        }

        if (this.circular && newBitmapResize != null) {
            inSampleSize = newBitmapResize.getWidth();
            inSampleSize2 = newBitmapResize.getHeight();
            Bitmap output = Bitmap.createBitmap(inSampleSize, inSampleSize2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            // SRC_IN then keeps image pixels only where the anti-aliased oval was painted, so the
            // corners become transparent and the size stays the same.
            canvas.drawOval(new RectF(0.0F, 0.0F, (float)inSampleSize, (float)inSampleSize2), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(newBitmapResize, 0.0F, 0.0F, paint);
            // The unmasked bitmap is recycled and replaced by the masked one.
            newBitmapResize.recycle();
            newBitmapResize = output;
        }

        // The result is copied to a final local so the anonymous runnable can capture it.
        final Bitmap result1 = newBitmapResize;
        this.activity.runOnUiSafely(new Runnable() {
            public void run() {
                StickerBitmapLoader.this.activity.eraserPanel.setOriginalBitmap(result1);
                StickerBitmapLoader.this.activity.eraserPanel.invalidate();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(StickerBitmapLoader.this.activity.activity);
                // A negative stored value, including the -1 default for a missing key, means
                // nothing was saved; the panel's current size is converted to progress instead.
                int defaultPref = preferences.getInt("ereserSliderSize", -1);
                if (defaultPref < 0) {
                    defaultPref = LineDrawer.valueToProgress(1.0F, 100.0F, StickerBitmapLoader.this.activity.eraserPanel.getmRevealSizeSet());
                }

                // The progress is mapped back over the 1 to 100 range and rounded before it is
                // applied, so the panel and the slider start from the same progress.
                StickerBitmapLoader.this.activity.eraserPanel.setmRevealSizeSet(Math.round(LineDrawer.progressToValue(1.0F, 100.0F, defaultPref)));
                StickerBitmapLoader.this.activity.sizeSeek.setProgress(defaultPref);
                int offsetPref = PreferenceManager.getDefaultSharedPreferences(StickerBitmapLoader.this.activity.activity).getInt("ereserSliderOffset", -1);
                if (offsetPref < 0) {
                    // Offset uses the same fallback, with the panel's current offset mapped over 0
                    // to 150.
                    offsetPref = LineDrawer.valueToProgress(0.0F, 150.0F, StickerBitmapLoader.this.activity.eraserPanel.getDeleteOffsetYDp());
                }

                StickerBitmapLoader.this.activity.eraserPanel.setDeleteOffsetYDp(Math.round(LineDrawer.progressToValue(0.0F, 150.0F, offsetPref)));
                StickerBitmapLoader.this.activity.offsetSeek.setProgress(offsetPref);
                int blurPref = PreferenceManager.getDefaultSharedPreferences(StickerBitmapLoader.this.activity.activity).getInt("ereserSliderBlur", -1);
                if (blurPref < 0) {
                    // Edge smoothing falls back to the panel's current value mapped over 0 to 10.
                    blurPref = LineDrawer.valueToProgress(0.0F, 10.0F, StickerBitmapLoader.this.activity.eraserPanel.getmSmoothEdgeSize());
                }

                StickerBitmapLoader.this.activity.eraserPanel.setmSmoothEdgeSize(Math.round(LineDrawer.progressToValue(0.0F, 10.0F, blurPref)));
                StickerBitmapLoader.this.activity.edgesSeek.setProgress(blurPref);
                int magicWandTolerancePref = PreferenceManager.getDefaultSharedPreferences(StickerBitmapLoader.this.activity.activity).getInt("eraserMagicWand", -1);
                if (magicWandTolerancePref < 0) {
                    // Magic wand tolerance falls back to the panel's current value mapped over 5
                    // to 40.
                    magicWandTolerancePref = LineDrawer.valueToProgress(5.0F, 40.0F, StickerBitmapLoader.this.activity.eraserPanel.getMagicWandTolerance());
                }

                StickerBitmapLoader.this.activity.eraserPanel.setMagicWandTolerance(Math.round(LineDrawer.progressToValue(5.0F, 40.0F, magicWandTolerancePref)));
                StickerBitmapLoader.this.activity.toleranceSeek.setProgress(magicWandTolerancePref);
                // The panel is redrawn once more, now with all four settings applied.
                StickerBitmapLoader.this.activity.eraserPanel.invalidate();
            }
        });

    }
}
