/*
 * Builds the final blend picture. render() decodes the background at full size, copies it into a
 * new ARGB bitmap, then draws each sticker with the editor's transform, scaled by the ratio of the
 * full-size width to the displayed width. It reads the displayed background from the activity's
 * blend view, so it must run while that view still holds its bitmap, and it returns null when a
 * bitmap is missing. softEdge returns a new bitmap that the caller must recycle.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.obletix.blend.ui.BlendImageActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.BitmapUtils;
import geometry.Vector2;

/**
 * Draws the blend result at the background file's own size (up to 4096): the background turned
 * by rotation, then every sticker as the editor shows it, scaled up from the displayed
 * background's space.
 */
public final class StickerBitmapRenderer {
    public final String backgroundPath;
    public final int rotation;
    public final ArrayList<StickerItem> stickers;
    public final BlendImageActivity activity;
    public Bitmap resultBitmap;

    public StickerBitmapRenderer(String backgroundPath, int rotation, ArrayList<StickerItem> stickers, BlendImageActivity activity) {
        this.backgroundPath = backgroundPath;
        this.rotation = rotation;
        this.stickers = stickers;
        this.activity = activity;
    }

    public Bitmap render() {
        Bitmap shown = activity.blendImageView.getBackBitmap();
        // A null path or no displayed bitmap gives null, and resultBitmap is left as it was.
        if (backgroundPath == null || shown == null) {
            return null;
        }
        Bitmap background = BitmapUtils.decodeSampledFile(rotation, 4096, backgroundPath);
        // A failed decode also gives null.
        if (background == null) {
            return null;
        }
        resultBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        // The decoded background is freed as soon as it is copied, so only one full-size bitmap
        // stays in memory.
        background.recycle();

        // One factor serves both axes, taken from the widths: full 4000 over shown 1000 gives 4,
        // so a sticker centred at (250, 100) lands at (1000, 400).
        float factor = (float) resultBitmap.getWidth() / shown.getWidth();
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // Sorting a copy leaves the caller's list in its own order.
        ArrayList<StickerItem> ordered = new ArrayList<>(stickers);
        Collections.sort(ordered, StickerItem.zOrderComparator);
        // Bottom sticker first, as in the editor.
        for (int i = ordered.size() - 1; i >= 0; i--) {
            StickerItem sticker = ordered.get(i);
            Bitmap bitmap = sticker.getBitmap();
            if (bitmap == null) {
                continue;
            }
            Matrix matrix = new Matrix();
            // Post-ops apply in this order: centre the sticker on the origin, scale it, rotate it
            // about its centre, move it to its position, then scale into full-size space. For a
            // 200x100 sticker at scale 1.5, no rotation, position (300, 200) and factor 4, its
            // corner (0, 0) becomes (-100, -50), (-150, -75), (150, 125) and finally (600, 500).
            matrix.postTranslate(-0.5f * sticker.width, -0.5f * sticker.height);
            matrix.postScale(sticker.scaleX, sticker.scaleY);
            matrix.postRotate(Vector2.toDegrees(sticker.rotation));
            matrix.postTranslate(sticker.position.x, sticker.position.y);
            matrix.postScale(factor, factor);
            // Opacity 50 gives round(0.5 * 255) = 128; the shared paint gets its alpha set again
            // for every sticker.
            paint.setAlpha(Math.round((sticker.opacity / 100f) * 255));
            if (sticker.outlineWidth > 0) {
                // The edge is built from the drawn, possibly mirrored bitmap, so it follows a
                // flipped sticker; the copy is not cached here and is freed right after drawing.
                Bitmap soft = softEdge(bitmap, sticker.outlineWidth);
                canvas.drawBitmap(soft, matrix, paint);
                soft.recycle();
            } else {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
        return resultBitmap;
    }

    /**
     * The soft edge that the editor (BlendImageView) and the full-size render both draw: clear
     * strokes along the borders, blurred, so about half of each stroke erases the sticker's edge.
     * For example, outlineWidth 10 on a 400x300 sticker gives 0.1 x 200 = 20 px, blurred by 20 / 3.
     */
    public static Bitmap softEdge(Bitmap source, int outlineWidth) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap soft = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(soft);
        canvas.drawBitmap(source, 0, 0, null);
        float strokeWidth = (outlineWidth / 100f) * (Math.max(width, height) / 2f);
        Paint eraser = new Paint();
        eraser.setAntiAlias(true);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.BEVEL);
        // CLEAR makes covered pixels fully transparent in the copy; the source bitmap is never
        // changed.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStrokeWidth(strokeWidth);
        // render only calls this with outlineWidth above 0, which keeps the blur radius positive
        // as BlurMaskFilter requires.
        eraser.setMaskFilter(new BlurMaskFilter(strokeWidth / 3f, BlurMaskFilter.Blur.NORMAL));
        // Each line runs along an edge, so half of each stroke falls outside the bitmap; the round
        // caps also round off the corners.
        canvas.drawLine(0, 0, width, 0, eraser);
        canvas.drawLine(0, 0, 0, height, eraser);
        canvas.drawLine(0, height, width, height, eraser);
        canvas.drawLine(width, 0, width, height, eraser);
        return soft;
    }
}
