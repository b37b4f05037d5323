// Stand-in for Android-Image-Cropper (CropImageView): shows the picture fitted inside the view with a crop window that is moved by dragging its inside and resized by dragging a corner.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * The library also has OFF and ON_TOUCH. With only ON here, guidelines are drawn whenever the
     * overlay is shown.
     */
    public enum Guidelines { ON }

    /**
     * The library also offers OVAL. With only RECTANGLE here, CropImageActivity's callback always
     * receives false for a non-rectangular crop.
     */
    public enum CropShape { RECTANGLE }

    /**
     * Not read by this view. The picture is always scaled to fit and centred, with small pictures
     * scaled up too. That matches the library's FIT_CENTER rather than CENTER_INSIDE, which never
     * enlarges.
     */
    public enum ScaleType { CENTER_INSIDE }

    private final CropImageOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    /** Where the picture is drawn, and the crop window, both in view pixels. */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float touchRadius;
    /** -1 none, 0 move, 1..4 corner (left-top, right-top, right-bottom, left-bottom). */
    private int dragMode = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, CropImageOptions options) {
        super(context);
        this.options = options;
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h);
    }

    /** Fits the picture inside the view (centre inside) and resets the crop window. */
    private void layoutImage(int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.min(1f * w / bitmap.getWidth(), 1f * h / bitmap.getHeight());
        float dw = bitmap.getWidth() * scale;
        float dh = bitmap.getHeight() * scale;
        imageRect.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
        cropRect.set(imageRect);
        cropRect.inset(dw * options.initialCropWindowPaddingRatio, dh * options.initialCropWindowPaddingRatio);
    }

    /** The crop window in the picture's pixels. */
    private Rect getCropRectInBitmap() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((cropRect.right - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((cropRect.bottom - imageRect.top) * scale));
        return new Rect(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /** The part of the picture inside the crop window. */
    public Bitmap getCroppedImage() {
        // The crop applies no rotation, flipping or requested output size, unlike the library's
        // getCroppedImage.
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        Rect r = getCropRectInBitmap();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        if (!options.showCropOverlay) {
            return;
        }
        // Dims the picture outside the crop window.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, paint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        if (options.guidelines == Guidelines.ON) {
            paint.setColor(options.guidelinesColor);
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, paint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, paint);
            }
        }
        paint.setColor(options.borderLineColor);
        paint.setStrokeWidth(touchRadius / 8);
        canvas.drawRect(cropRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode > 0) {
                    // Only the corners resize the window here. The library also resizes from the
                    // edges and can hold a fixed aspect ratio.
                    moveCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i + 1;
            }
        }
        return cropRect.contains(x, y) ? 0 : -1;
    }

    /** Moves the dragged corner, keeping the window inside the picture and at least two touch radii wide. */
    private void moveCorner(float x, float y) {
        float min = 2 * touchRadius;
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        if (dragMode == 1 || dragMode == 4) {
            cropRect.left = Math.min(x, cropRect.right - min);
        } else {
            cropRect.right = Math.max(x, cropRect.left + min);
        }
        if (dragMode == 1 || dragMode == 2) {
            cropRect.top = Math.min(y, cropRect.bottom - min);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + min);
        }
    }
}
