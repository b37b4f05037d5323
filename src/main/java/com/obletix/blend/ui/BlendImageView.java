/*
 * Composites stickers over a background bitmap and lets the user select, drag, scale, rotate and
 * flip them by touch. Each draw rebuilds the composite in getBitmap, fits it inside the padded
 * view, and records scale and offsetX/offsetY. Those two values convert between view pixels and
 * bitmap coordinates, both for hit tests and for placing the selection border and handle icons
 * through toViewPoint. onTouchEvent stores the touch in several coordinate forms, lets
 * handleTouchAction pick or clear the selection and tell the owning activity, and on move events
 * sends the selected sticker to dragSticker, scaleSticker or rotateSticker according to touchMode.
 * Touch handling relies on scale and offsets from an earlier onDraw, and on the drag anchors that
 * setSelectedStickerId sets.
 */
package com.obletix.blend.ui;

import app.drawing.LineDrawer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.n_2;

import app.ads.BitmapUtils;
import app.blend.tasks.BlendViewListener;

import com.obletix.backremove.R;

import java.util.ArrayList;
import java.util.Collections;

import app.sticker.StickerBitmapCache;
import app.sticker.StickerBitmapRenderer;
import app.sticker.StickerItem;

import geometry.Vector2;

public class BlendImageView extends View {
    /**
     * Static, so every instance shares it and each constructed view overwrites it. It is the
     * margin in view pixels kept around the composite on all four sides in onDraw.
     */
    public static int padding = 10;
    public int canvasHeight;
    public int canvasWidth;
    public float dashLength = 10;
    /**
     * Bitmap pixels per view pixel. It is 1 until onDraw lays out a composite, and it is
     * recomputed on every draw. For example, a 1960-pixel-wide composite shown 980 view pixels
     * wide gives 2.
     */
    public float scale = 1;
    /**
     * Tolerance in bitmap units for the diagonal hit test in handleTouchAction. updateScaleMetrics
     * derives it from the current scale.
     */
    public int touchRadius = 35;
    /**
     * Measured in view pixels. isHandleHit uses half of it as the radius of each handle's touch
     * area.
     */
    public int hitRadius = 35;
    /**
     * 0 to 3 from the screen layout size. Only onDraw reads it, and only the value 3 changes
     * behaviour there.
     */
    public int screenSizeClass = 2;
    /**
     * The composite's left edge in bitmap units, round(left * scale), set on each draw.
     * toViewPoint adds it, and the touch handlers subtract it.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public Bitmap moveIcon = null;
    public Bitmap deleteIcon = null;
    public Bitmap rotateIcon = null;
    public Bitmap backBitmap = null;
    /**
     * -1 means no sticker is selected. The handlers treat any value above -1 as a selection.
     */
    public long selectedStickerId = -1;
    /**
     * Pointer 0's position in view pixels multiplied by scale. Subtracting offsetX/offsetY from it
     * gives bitmap coordinates.
     */
    public float touchX = 0;
    public float touchY = 0;
    /**
     * The selected sticker's position when setSelectedStickerId last ran. dragSticker adds the
     * touch delta to this anchor.
     */
    public float dragStartX = 0;
    public float dragStartY = 0;
    /**
     * The unscaled view-pixel touch position. isHandleHit compares it with handle centres
     * projected into view space.
     */
    public float rawTouchX = 0;
    public float rawTouchY = 0;
    public int touchMode = 0; //1 - drag, 2 - scale, 3 - handle tap, 4 - rotate
    /**
     * Touch position, in the same scaled form as touchX/touchY, from the previous touch event.
     * scaleSticker and rotateSticker compare it with the current one.
     */
    public Vector2 lastTouchPoint = new Vector2(0, 0);

    /**
     * handleTouchAction casts this to BlendImageActivity.BlendViewHandler to reach the activity. A
     * tap that changes the selection therefore needs a listener of that type.
     */
    public BlendViewListener listener = null;

    public final Context context;
    public Paint bitmapPaint;
    public int borderColor;
    public Bitmap flipIcon;
    public Paint iconPaint;
    public Paint borderPaint;
    public Paint guidePaint;

    /**
     * Created only outside edit mode. getBitmap reorders it in place by z-order on every
     * composite.
     */
    public ArrayList<StickerItem> stickers;

    /**
     * Call this after scale changes. touchRadius follows the scale, so the diagonal hit tolerance
     * keeps the same size on screen, while hitRadius stays in view pixels.
     */
    public final void updateScaleMetrics() {
        this.touchRadius = (int) Math.round((double) n_2.h(context, 35) * scale);
        this.hitRadius = n_2.h(context, 35);
        int iSizeDisplay = n_2.h(context, 80);
        Math.round((double) iSizeDisplay * scale);
    }

    /**
     * Returns the live list, not a copy. Any change to it shows on the next draw and in the next
     * hit test.
     */
    public ArrayList<StickerItem> getStickerArray() {
        return stickers;
    }

    /**
     * Outside edit mode this builds the paints, icon bitmaps and sticker list. In the layout
     * editor none of them are built, and onDraw only fills white.
     */
    public BlendImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {

            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAntiAlias(true);

            // Large maps to 3, normal to 2 and small to 1. The undefined size (0) reaches the
            // fourth branch and maps to 0, and extra large (4) falls to the final else and maps to
            // 3.
            if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                screenSizeClass = 3;
            }
            else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                screenSizeClass = 2;
            }
            else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                screenSizeClass = 1;
            }
            else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                screenSizeClass = 0;
            }
            else {
                screenSizeClass = 3;
            }

            padding = n_2.h(context, 10);

            int transparentBorderColor = context.getResources().getColor(R.color.transparentRed);
            int transparentBackColor = context.getResources().getColor(R.color.transparentBlackColor);

            borderColor = context.getResources().getColor(R.color.brr_green);

            // Only the move, rotate and flip icons are drawn in onDraw. The icon widths set the
            // handle scale factor.
            moveIcon = BitmapUtils.vectorToBitmap(context, R.drawable.ic_move_red);
            deleteIcon = BitmapUtils.vectorToBitmap(context, R.drawable.ic_delete_red);
            rotateIcon = BitmapUtils.vectorToBitmap(context, R.drawable.ic_rotate_red);
            flipIcon = BitmapUtils.vectorToBitmap(context, R.drawable.ic_flip_red);

            int iconColor = Color.GREEN;
            iconPaint = new Paint();
            iconPaint.setStyle(Paint.Style.FILL);
            iconPaint.setColor(iconColor);
            int textSizeBorders = n_2.h(context, 10);
            iconPaint.setTextSize(textSizeBorders);

            // A dashed stroke outlines the selected sticker. dashLength is both the on length and
            // the off length of the dash.
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            float borderStrokeWidth = n_2.h(context, 2);

            borderPaint.setStrokeWidth(borderStrokeWidth);
            dashLength = n_2.i(context, 10f);
            borderPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength},
                    0));

            float guideStrokeWidth = n_2.i(context, 1f);

            guidePaint = new Paint();
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setColor(Color.GREEN);
            guidePaint.setStrokeWidth(guideStrokeWidth);

            // A new view starts with no stickers and no selection.
            stickers = new ArrayList<>();
            selectedStickerId = -1;
        }
    }


    public void setBlendViewListener(BlendViewListener listener) {
        this.listener = listener;
    }

    public void setBackBitmap(Bitmap icon) {
        backBitmap = icon;
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    /**
     * Builds a fresh composite of the background and all stickers without the selection border or
     * handles. It returns null when no background bitmap is set.
     */
    public Bitmap getBitmapForExport() {
        Bitmap bitmapForExport = getBitmap();
        return bitmapForExport;
    }


    /**
     * Rebuilds the whole composite on each call. It copies the background into a new ARGB_8888
     * bitmap of the same size and draws each sticker onto it at its position, scale, rotation and
     * opacity. It returns null when backBitmap is null.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (backBitmap != null) {
            Matrix bitmapMatrix;
            bitmapMatrix = new Matrix();

            // The identity matrix keeps the copy the same size and orientation as backBitmap.
            Bitmap firstBitmap = Bitmap.createBitmap(backBitmap, 0, 0, backBitmap.getWidth(), backBitmap.getHeight(), bitmapMatrix, true);

            bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            canvas.drawBitmap(firstBitmap, 0, 0, null);

            // These reflect the last composite built and are 0 until the first one.
            canvasHeight = canvas.getHeight();
            canvasWidth = canvas.getWidth();

            // The sort is followed by a loop from the last index down to 0, so index 0 is painted
            // last and lands on top. handleTouchAction walks the list from index 0, so it meets
            // the topmost sticker first.
            Collections.sort(stickers, StickerItem.zOrderComparator);

            for (int i = stickers.size() - 1; i >= 0; i--) {
                StickerItem stickerItem = stickers.get(i);
                if (stickerItem != null) {
                    if (stickerItem.getBitmap() != null) {
                        Matrix mat;
                        mat = new Matrix();

                        mat.reset();

                        // Post-concatenation applies these steps in order: move the sticker's
                        // centre to the origin, scale, rotate about the centre, then translate.
                        // The result is that position is the sticker's centre in bitmap
                        // coordinates.
                        mat.postTranslate(-0.5f * stickerItem.width, -0.5f * stickerItem.height);

                        mat.postScale(stickerItem.scaleX, stickerItem.scaleY);
                        float degrees = Vector2.toDegrees(stickerItem.rotation);
                        mat.postRotate(degrees);

                        Vector2 position = stickerItem.position;
                        mat.postTranslate(position.x, position.y);

                        // Opacity is a percentage. For example, opacity 50 gives round(0.5 * 255)
                        // = 128, and opacity 100 gives 255.
                        int alpha = Math.round((stickerItem.opacity / 100f) * 255);
                        bitmapPaint.setAlpha(alpha);
                        Bitmap stickerBitmap = null;
                        stickerBitmap = stickerItem.getBitmap();
                        if (stickerItem.outlineWidth > 0) {
                            // Reuse the cached outline bitmap while the flip state and
                            // outline width it was built from are unchanged.
                            StickerBitmapCache cache = stickerItem.bitmapCache;
                            Bitmap cachedShadow = cache.bitmap;

                            if ((cache.bitmap != null)
                                    && (cache.flipped == stickerItem.flipped) && (cache.size == stickerItem.outlineWidth)) {
                                // Inputs are unchanged - reuse the cached bitmap as is.
                            } else {
                                cachedShadow = null;
                            }
                            if (cachedShadow == null) {
                                cachedShadow = StickerBitmapRenderer.softEdge(stickerBitmap, stickerItem.outlineWidth);

                                // Store the new bitmap in the cache with the state it was built
                                // from, and recycle the previous one.
                                Bitmap previousShadow = cache.bitmap;
                                cache.bitmap = cachedShadow;
                                cache.flipped = stickerItem.flipped;
                                cache.size = stickerItem.outlineWidth;
                                // The old bitmap is recycled only after the cache points at its
                                // replacement, so the cache never holds a recycled bitmap.
                                BitmapUtils.recycleBitmap(previousShadow);
                            }

                            stickerBitmap = cachedShadow;
                        }


                        canvas.drawBitmap(stickerBitmap, mat, bitmapPaint);

                        // bitmapPaint is also used by onDraw to draw the composite, so the alpha
                        // must go back to opaque after each sticker.
                        bitmapPaint.setAlpha(255);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Tests whether p lies inside the triangle by checking that p is on the same side of all three
     * edges. Because it compares the three signs with one another, it works for either winding
     * order. For example, with t0 (0,0), t1 (10,0), t2 (0,10) and p (1,1), the three cross
     * products are 10, 80 and 10, all positive, so p is inside.
     */
    public static boolean isInTriangle(Vector2 t0, Vector2 t1, Vector2 t2, Vector2 p) {

        boolean b1, b2, b3;

        b1 = crossProduct(p, t0, t1) < 0.0f;
        b2 = crossProduct(p, t1, t2) < 0.0f;
        b3 = crossProduct(p, t2, t0) < 0.0f;

        return ((b1 == b2) && (b2 == b3));
    }

    /**
     * A signed area that shows which side of the line through p3 and p2 the point p1 lies on. It
     * is zero when the three points are collinear.
     */
    public static float crossProduct(Vector2 p1, Vector2 p2, Vector2 p3) {
        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float y2 = p2.y;
        float x3 = p3.x;
        float y3 = p3.y;
        return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
    }


    /**
     * Resets rotation and centres the sticker on backBitmap, which must be set. A zero-sized
     * sticker bitmap gives an infinite scale.
     */
    public final void fitStickerToCanvas(StickerItem sticker) {
        sticker.height = sticker.getBitmap().getHeight();
        sticker.width = sticker.getBitmap().getWidth();
        // savedRotation is the base that rotateSticker accumulates from, so it is reset together
        // with rotation.
        sticker.savedRotation = 0;
        sticker.rotation = 0;

        float newContainerCenterX = backBitmap.getWidth() / 2f;
        float newContainerCenterY = backBitmap.getHeight() / 2f;


        // The uniform scale is the smaller of half the canvas width over the sticker width and
        // half the canvas height over the sticker height. For example, on a 1000x800 canvas a
        // 400x200 sticker gets min(1.25, 2) = 1.25.
        float scaleX = newContainerCenterX / sticker.width;
        float scaleY = newContainerCenterY / sticker.height;
        sticker.scaleX = scaleX;
        sticker.scaleY = scaleX;
        if (scaleY < scaleX) {
            sticker.scaleX = scaleY;
            sticker.scaleY = scaleY;
        }

        // getBitmap draws a sticker around its position, so setting position to half the
        // background size centres the sticker.
        sticker.position.x = newContainerCenterX;
        sticker.position.y = newContainerCenterY;

    }


    /**
     * Draws in this order: background colour, the rebuilt composite fitted inside the padding,
     * then the border and handle icons for the selected sticker. The layout step also sets scale
     * and the offsets that the touch code uses.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            long before = System.currentTimeMillis();

            int backColor = getContext().getResources().getColor(R.color.actBack);
            canvas.drawColor(backColor);

            // This first call still uses the scale from the previous draw. The call at the end of
            // the method refreshes the values with the new scale.
            updateScaleMetrics();

            // Returns null when there is no background, and then only the background colour is
            // drawn.
            Bitmap drawBitmap = getBitmap();

            if (drawBitmap != null) {
                this.scale = 1;
                int width = drawBitmap.getWidth();
                int height = drawBitmap.getHeight();
                Rect src = null;
                Rect dest = null;
                int top = padding;
                int left = padding;
                int availableWidth = getWidth() - padding * 2;
                int availableHeight = getHeight() - padding * 2;

                // When the image fits, scale becomes the larger of the two ratios, which is at
                // most 1, so the image is enlarged until one side fills the area. For example, a
                // 490x245 image in a 980x980 area gives max(0.5, 0.25) = 0.5 and is drawn 980x490.
                if (width <= availableWidth && height <= availableHeight) {
                    float widthScale = (float) width / availableWidth;
                    float heightScale = (float) height / availableHeight;
                    this.scale = widthScale;
                    if (heightScale > widthScale) {
                        this.scale = heightScale;
                    }
                    // On large screens the enlargement is limited to 2x. For example, a 245-wide
                    // image gets a scale of 0.5, is drawn 490 wide, and left moves by (980 - 490)
                    // / 2 = 245.
                    if (screenSizeClass >= 3 && this.scale < 0.5f) {
                        this.scale = 0.5f;
                    }
                    int newWidth = (int) ((float) width / scale);
                    left += (availableWidth - newWidth) / 2;
                    dest = new Rect(left, top, left + newWidth, top + (int) ((float) height / scale));
                }
                else if (height > availableHeight) {
                    this.scale = ((float) height) / ((float) availableHeight);
                    int newWidth = (int) ((double) width / scale);
                    int centeredLeft = (availableWidth - newWidth) / 2 + left;
                    if (newWidth <= availableWidth) {
                        dest = new Rect(centeredLeft, top, centeredLeft + newWidth, top + availableHeight);
                        left = centeredLeft;
                    } else {
                        this.scale = ((float) width) / ((float) availableWidth);
                        int newHeight = (int) ((double) height / scale);
                        dest = new Rect(left, top, left + availableWidth, top + newHeight);
                    }
                }
                else {
                    // Only the width overflows here. Fitting by width means scale is at least 1,
                    // so the new height cannot exceed the available height.
                    this.scale = ((float) width) / ((float) availableWidth);
                    int newHeight = (int) ((double) height / scale);
                    dest = new Rect(left, top, left + availableWidth, top + newHeight);
                }

                // Only the horizontal position is centred. top always stays at padding, so offsetY
                // is padding * scale.
                this.offsetX = Math.round(left * this.scale);
                this.offsetY = Math.round(top * this.scale);

                float pluspadding = n_2.i(context, 5f);
                // A null source rectangle draws the whole composite, scaled into dest.
                canvas.drawBitmap(drawBitmap, src, dest, bitmapPaint);


                if (stickers != null) {
                    //re-draw handles of the selected sticker (in reverse order)
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        StickerItem stickerItem = stickers.get(i);
                        if (stickerItem.id == selectedStickerId) {

                            // Corners come in bitmap coordinates and are projected into view
                            // pixels, because the border and icons are drawn directly on the view
                            // canvas.
                            Vector2[] corners = Vector2.corners(stickerItem.position, stickerItem.width, stickerItem.height, stickerItem.scaleX, stickerItem.scaleY, stickerItem.rotation);
                            Vector2 corner0 = toViewPoint(corners[0]);
                            Vector2 corner1 = toViewPoint(corners[1]);
                            Vector2 corner2 = toViewPoint(corners[2]);
                            Vector2 corner3 = toViewPoint(corners[3]);

                            LineDrawer.drawLine(canvas, corner0.x, corner0.y, corner1.x, corner1.y, borderPaint);
                            LineDrawer.drawLine(canvas, corner1.x, corner1.y, corner2.x, corner2.y, borderPaint);
                            LineDrawer.drawLine(canvas, corner2.x, corner2.y, corner3.x, corner3.y, borderPaint);
                            LineDrawer.drawLine(canvas, corner3.x, corner3.y, corner0.x, corner0.y, borderPaint);

                            // The icon size is 0.56 times the value n_2.i returns for 35. It is
                            // capped at the length of the corner-1 to corner-2 edge, so a small
                            // sticker's icons do not grow past that edge.
                            float availableIconSize = n_2.i(context, 35) * 0.7f;
                            availableIconSize *= 0.8f;
                            float dx = corner2.x - corner1.x;
                            float dy = corner2.y - corner1.y;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (availableIconSize > distance) {
                                availableIconSize = distance;
                            }

                            // The factor that maps the icon bitmap's width to availableIconSize.
                            // The same factor is used for all three icons.
                            float iconScaleFactor = availableIconSize / 2 * 2 / moveIcon.getWidth();

                            float degrees = Vector2.toDegrees(stickerItem.rotation);
                            // Each icon is centred on the origin, rotated with the sticker,
                            // scaled, and then placed on its corner: move on corner 2, rotate on
                            // corner 1, flip on corner 3.
                            Matrix moveMatrix = new Matrix();
                            moveMatrix.postTranslate(-0.5f * moveIcon.getWidth(), -0.5f * moveIcon.getHeight());
                            moveMatrix.postRotate(degrees);
                            moveMatrix.postScale(iconScaleFactor, iconScaleFactor);
                            moveMatrix.postTranslate(corner2.x, corner2.y);
                            canvas.drawBitmap(moveIcon, moveMatrix, iconPaint);

                            Matrix rotateMatrix = new Matrix();
                            rotateMatrix.postTranslate(-0.5f * rotateIcon.getWidth(), -0.5f * rotateIcon.getHeight());
                            rotateMatrix.postRotate(degrees);
                            rotateMatrix.postScale(iconScaleFactor, iconScaleFactor);
                            rotateMatrix.postTranslate(corner1.x, corner1.y);
                            canvas.drawBitmap(rotateIcon, rotateMatrix, iconPaint);

                            Matrix flipMatrix = new Matrix();
                            flipMatrix.postTranslate(-0.5f * flipIcon.getWidth(), -0.5f * flipIcon.getHeight());
                            flipMatrix.postRotate(degrees);
                            flipMatrix.postScale(iconScaleFactor, iconScaleFactor);
                            flipMatrix.postTranslate(corner3.x, corner3.y);
                            canvas.drawBitmap(flipIcon, flipMatrix, iconPaint);

                        }
                    }
                }

                // Recomputes touchRadius with the scale chosen by this draw, so the next touch
                // uses it.
                updateScaleMetrics();
            }

            // The elapsed wall-clock time of the draw is logged at info level on every frame.
            long dim = System.currentTimeMillis() - before;
            Log.i("BlendImageView", "lastDrawTime: " + dim);
        }
        else {
            // In the layout editor the paints were never created, so only a plain fill is drawn.
            canvas.drawColor(Color.WHITE);
        }
    }


    /**
     * Tests whether the raw touch lies within half of hitRadius of a handle, in view pixels.
     * Handle 0 is corner 2, 1 is corner 0, 2 is corner 1 and 3 is corner 3. Any other id returns
     * false.
     */
    public final boolean isHandleHit(StickerItem item, int handleId) {
        float size = hitRadius * 0.5f;
        Vector2[] corners = Vector2.corners(item.position, item.width, item.height, item.scaleX, item.scaleY, item.rotation);
        Vector2 point;
        if (handleId == 0) {
            // Move handle
            point = toViewPoint(corners[2]);
        }
        else if (handleId == 1) {
            // Delete handle
            point = toViewPoint(corners[0]);
        }
        else if (handleId == 2) {
            // Rotate handle
            point = toViewPoint(corners[1]);
        }
        else if (handleId == 3) {
            // Flip handle
            point = toViewPoint(corners[3]);
        }
        else {
            return false;
        }
        // For example, with hitRadius 70 the limit is 35, so a touch 30 pixels from the projected
        // corner counts as a hit and one 40 pixels away does not.
        float dx = point.x - rawTouchX;
        float dy = point.y - rawTouchY;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        return dist <= size;
    }


    /**
     * action 0 is treated as a press and 1 as a release, because MotionEvent.ACTION_UP is 1 and
     * ACTION_DOWN is 0. A release selects a sticker or reselects the current one. A press either
     * clears the selection or stores the drag offset.
     */
    public final void handleTouchAction(int action) {
        // Converts the scaled touch into bitmap coordinates, the same space as sticker positions
        // and corners.
        float x = touchX - offsetX;
        float y = touchY - offsetY;
        Vector2 hitTestPoint = new Vector2(x, y);

        long id = -1;
        int stickerCount = stickers.size();
        // A sticker counts as hit when the touch is near its corner-1 to corner-3 diagonal, or
        // inside either of the two triangles that split its quad. The first such sticker ends the
        // loop.
        for (int i = 0; i < stickerCount; i++) {
            StickerItem stickerItem = stickers.get(i);
            if (stickerItem != null) {
                if (stickerItem.getBitmap() != null) {
                    //bounds
                    Vector2[] corners = Vector2.corners(stickerItem.position, stickerItem.width, stickerItem.height, stickerItem.scaleX, stickerItem.scaleY, stickerItem.rotation);

                    // The diagonal test gives a tolerance band. It catches touches on very thin or
                    // degenerate stickers, whose triangles have almost no area.
                    Vector2 start = corners[1];
                    Vector2 end = corners[3];

                    //diagonal line
                    boolean lineHit = false;
                    float lx1 = start.x;
                    float ly1 = start.y;
                    float lx2 = end.x;
                    float ly2 = end.y;

                    boolean inX;
                    if (lx2 > lx1) {
                        inX = lx2 >= hitTestPoint.x && hitTestPoint.x >= lx1;
                    }
                    else {
                        inX = lx1 >= hitTestPoint.x && hitTestPoint.x >= lx2;
                    }
                    if (inX) {
                        boolean inY;
                        if (ly2 > ly1) {
                            inY = ly2 >= hitTestPoint.y && hitTestPoint.y >= ly1;
                        }
                        else {
                            inY = ly1 >= hitTestPoint.y && hitTestPoint.y >= ly2;
                        }
                        if (inY) {
                            // The touch must first lie inside the diagonal's bounding box. The
                            // test then compares the touch's vertical distance from the line with
                            // touchRadius.
                            float slope = (ly1 - ly2) / (lx1 - lx2);
                            float intercept = ly1 - (lx1 * slope);
                            float linePointY = (slope * hitTestPoint.x) + intercept;

                            float dist = Math.abs(linePointY - hitTestPoint.y);
                            if (dist <= touchRadius) {
                                lineHit = true;
                            }
                        }
                    }
                    if (lineHit) {
                        id = stickerItem.id;
                        break;
                    }

                    // Triangles 0-1-2 and 0-2-3 together cover the quad, whichever way it is
                    // rotated.
                    if (isInTriangle(corners[0], corners[1], corners[2], hitTestPoint)) {
                        id = stickerItem.id;
                        break;
                    }

                    if (isInTriangle(corners[0], corners[2], corners[3], hitTestPoint)) {
                        id = stickerItem.id;
                        break;
                    }

                    // Check handles
                    if (isHandleHit(stickerItem, 0)) {
                        // A handle hit records the id but does not break, so a hit on a later
                        // sticker in the list replaces it.
                        id = stickerItem.id;
                    }
                    else if (isHandleHit(stickerItem, 2)) {
                        id = stickerItem.id;
                    }
                }
            }
        }

        if (action == MotionEvent.ACTION_UP) {
            if (selectedStickerId > -1) {
                // Reselecting the current sticker refreshes its drag anchors to where it now is
                // and raises it to the top z-order.
                setSelectedStickerId(selectedStickerId);

                // The activity keeps its own copy of the selection and updates its sticker
                // controls from it.
                BlendImageActivity activity = ((BlendImageActivity.BlendViewHandler) listener).activity;
                activity.selectedStickerId = selectedStickerId;
                if (this.selectedStickerId >= 0) {
                    activity.updateStickerControls(true);
                }
                else {
                    activity.updateStickerControls(false);
                }

                invalidate();
            }
            else if (id > -1) {
                // A release only selects a new sticker when nothing was selected. With a selection
                // in place, the same sticker stays selected.
                setSelectedStickerId(id);


                BlendImageActivity activity = ((BlendImageActivity.BlendViewHandler) listener).activity;
                activity.selectedStickerId = id;
                if (this.selectedStickerId >= 0) {
                    activity.updateStickerControls(true);
                }
                else {
                    activity.updateStickerControls(false);
                }

                invalidate();
            }
        }
        else {
            // A press away from the selected sticker clears the selection, unless it lands on one
            // of its four handles. A press on the selected sticker stores the touch as the start
            // of a drag.
            if (selectedStickerId > -1) {
                if (selectedStickerId != id) {
                    StickerItem selectedSticker = findStickerById(selectedStickerId);
                    // The selected sticker must still be in the list, because findStickerById
                    // returns null for an unknown id.
                    boolean deleteHit = isHandleHit(selectedSticker, 1);
                    boolean moveHit = isHandleHit(selectedSticker, 0);
                    boolean rotateHit = isHandleHit(selectedSticker, 2);
                    boolean flipHit = isHandleHit(selectedSticker, 3);
                    boolean isHit = deleteHit || moveHit || rotateHit || flipHit;
                    if (!isHit) {
                        //unselect
                        this.selectedStickerId = -1;

                        BlendImageActivity activity = ((BlendImageActivity.BlendViewHandler) listener).activity;
                        activity.selectedStickerId = -1;
                        activity.updateStickerControls(false);

                        invalidate();
                    }
                }
                else {
                    //drag, scale, or rotate
                    StickerItem selectedSticker = findStickerById(selectedStickerId);
                    // Together with dragStartX/Y set by the last setSelectedStickerId, this press
                    // position defines the zero point of the drag.
                    selectedSticker.dragOffsetX = touchX;
                    selectedSticker.dragOffsetY = touchY;
                }
            }
        }
    }

    /**
     * A linear search that returns the first sticker with the id, or null if there is none.
     */
    public final StickerItem findStickerById(long id) {
        StickerItem item;
        for (int i = 0; i < stickers.size(); i++) {
            item = stickers.get(i);
            if (item.id == id) {
                return item;
            }
        }
        item = null;
        return item;
    }


    /**
     * Converts bitmap coordinates to view pixels. For example, with scale 2 and offsetX 20 (left
     * 10), a point at x = 100 maps to (100 + 20) / 2 = 60, which is 50 pixels right of the
     * composite's left edge.
     */
    public final Vector2 toViewPoint(Vector2 point) {
        float viewPointX = point.x + this.offsetX;
        float viewPointY = point.y + this.offsetY;
        viewPointX = viewPointX / this.scale;
        viewPointY = viewPointY / this.scale;
        return new Vector2(viewPointX, viewPointY);
    }

    /**
     * Only pointer 0 is read. getAction is compared without masking, so secondary-pointer events
     * fall to default. The method always returns true, so the view keeps receiving the rest of
     * each gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        long before = System.currentTimeMillis();

        // Both forms are kept: scaled values for bitmap-space work and raw values for handle tests
        // against projected corners.
        touchX = event.getX(0) * this.scale;
        touchY = event.getY(0) * this.scale;

        rawTouchX = event.getX(0);
        rawTouchY = event.getY(0);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchAction(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only act on a sticker that is already selected. A first tap selects on
                // release, so a drag needs a second press.
                if (selectedStickerId > -1) {
                    StickerItem selectedSticker = findStickerById(selectedStickerId);
                    // Once a gesture has chosen drag, scale or rotate, later moves keep that mode
                    // until the release resets touchMode to 0.
                    if (touchMode == 1) {
                        dragSticker();
                    }
                    else if (touchMode == 2) {
                        scaleSticker(selectedSticker);
                    }
                    else if (touchMode == 4) {
                        rotateSticker(selectedSticker);
                    }
                    else {
                        //determine if sticker currently selected is hit
                        if (isHandleHit(selectedSticker, 0)) {
                            // Move handle
                            touchMode = 2;
                            scaleSticker(selectedSticker);
                        }
                        else if (isHandleHit(selectedSticker, 2)) {
                            // Rotate handle
                            touchMode = 4;
                            rotateSticker(selectedSticker);
                        }

                        // A press on the delete or flip handle sets mode 3. That stops it from
                        // falling into a drag, and mode 3 is decided again on each move.
                        if (isHandleHit(selectedSticker, 1)) {
                            // Delete handle
                            touchMode = 3;
                        }
                        if (isHandleHit(selectedSticker, 3)) {
                            // Flip handle
                            touchMode = 3;
                        }

                        // Neither the scale handle nor the rotate handle nor the tap-only handles
                        // were hit, so the move drags the sticker.
                        if (touchMode < 2) {
                            //otherwise is drag
                            touchMode = 1;
                            dragSticker();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on the flip handle toggles the sticker's flip, except when the delete
                // handle is also hit or the gesture was scaling.
                if (selectedStickerId > -1) {
                    StickerItem selectedSticker = findStickerById(selectedStickerId);
                    boolean deleteHit = isHandleHit(selectedSticker, 1);
                    boolean flipHit = isHandleHit(selectedSticker, 3);
                    if (!deleteHit) {
                        if (flipHit) {
                            if (touchMode == 2) {
                            }
                            else {
                                StickerItem flipSticker = findStickerById(selectedStickerId);
                                if (flipSticker != null) {
                                    flipSticker.flipped = !flipSticker.flipped;
                                    invalidate();
                                }
                            }
                        }
                    }
                }
                // The release selection runs before touchMode is cleared. The next gesture then
                // starts in mode 0.
                handleTouchAction(1);
                touchMode = 0;
                break;
            default:
                break;
        }

        // Stored after handling, so the next move compares against this event's position.
        lastTouchPoint = new Vector2(touchX, touchY);
        long dim = System.currentTimeMillis() - before;
        return true;
    }


    /**
     * Sets the selected sticker's position to dragStartX/Y plus the touch movement since the
     * press. The offsets cancel in the subtraction, so the scaled touch delta is already in bitmap
     * units.
     */
    public final void dragSticker() {
        StickerItem selectedSticker = findStickerById(selectedStickerId);
        // Dragging
        try {
            // For example, a sticker anchored at (100, 100) and pressed at touch (300, 300) moves
            // to (120, 90) when the touch reaches (320, 290).
            float dragCurrentX = touchX - selectedSticker.dragOffsetX;
            float dragCurrentY = touchY - selectedSticker.dragOffsetY;
            Vector2 stickerPosition = selectedSticker.position;
            float x = stickerPosition.x;
            float y = stickerPosition.y;
            x = dragStartX + dragCurrentX;
            y = dragStartY + dragCurrentY;
            stickerPosition.x = x;
            stickerPosition.y = y;
            invalidate();
        }
        catch (Exception ex) {
            // If the selected sticker is missing, the exception is printed and the position is
            // left unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * Scales the sticker by how far the touch moved from its centre between the previous event and
     * this one. The changes multiply together over a gesture.
     */
    public final void scaleSticker(StickerItem selectedSticker) {
        // Scaling

        float currentMouseX = touchX - offsetX;
        float currentMouseY = touchY - offsetY;

        float lastMouseX = lastTouchPoint.x - offsetX;
        float lastMouseY = lastTouchPoint.y - offsetY;

        // Both the current and the previous touch are taken as vectors from the sticker's centre
        // in bitmap coordinates.
        float newX = currentMouseX - selectedSticker.position.x;
        float newY = currentMouseY - selectedSticker.position.y;

        Vector2 currentVector = new Vector2(newX, newY);

        float lastNewX = lastMouseX - selectedSticker.position.x;
        float lastNewY = lastMouseY - selectedSticker.position.y;

        Vector2 lastVector = new Vector2(lastNewX, lastNewY);

        boolean keepAspectRatio = selectedSticker.keepAspectRatio;

        // With the aspect ratio kept, both axes take the ratio of the distances. For example, if
        // the distance goes from 50 to 60, both scales are multiplied by 1.2. A previous distance
        // of zero skips the step.
        if (keepAspectRatio) {
            float currentLength = currentVector.length();
            float lastLength = lastVector.length();

            if (lastLength != 0) {
                float scaleChange = currentLength / lastLength;
                selectedSticker.scaleX *= scaleChange;
                selectedSticker.scaleY *= scaleChange;
            }
        }
        else {

            // Rotating by the negative rotation expresses both vectors along the sticker's own
            // axes, so each axis scales from its own component.
            Vector2 currentLocalVector = Vector2.rotate(currentVector, -selectedSticker.rotation);
            Vector2 lastLocalVector = Vector2.rotate(lastVector, -selectedSticker.rotation);

            if (lastLocalVector.x != 0) {
                // A component that crosses the axis gives a negative ratio, which makes that scale
                // negative. Zero previous components are skipped.
                selectedSticker.scaleX *= currentLocalVector.x / lastLocalVector.x;
            }

            if (lastLocalVector.y != 0) {
                selectedSticker.scaleY *= currentLocalVector.y / lastLocalVector.y;
            }
        }

        this.invalidate();
    }

    /**
     * Adds the angle the touch swept around the sticker's centre since the previous event to the
     * unsnapped savedRotation. It then optionally snaps the shown rotation to the nearest right
     * angle.
     */
    public final void rotateSticker(StickerItem selectedSticker) {

        float currentMouseX = touchX - offsetX;
        float currentMouseY = touchY - offsetY;

        float lastMouseX = lastTouchPoint.x - offsetX;
        float lastMouseY = lastTouchPoint.y - offsetY;

        float currentVectorX = currentMouseX - selectedSticker.position.x;
        float currentVectorY = currentMouseY - selectedSticker.position.y;

        float lastNewX = lastMouseX - selectedSticker.position.x;
        float lastNewY = lastMouseY - selectedSticker.position.y;

        // savedRotation holds the rotation without snapping, so snapping never feeds back into the
        // running total.
        float savedRotation = selectedSticker.savedRotation;
        float newRotation = savedRotation;
        {

            float currentVectorLength = (float) Math.sqrt(currentVectorX * currentVectorX + currentVectorY * currentVectorY);
            Vector2 currentVectorNormal = null;
            // A touch exactly on the centre gives a zero vector. atan2(0, 0) is 0, so that vector
            // counts as angle 0.
            if (currentVectorLength == 0) {
                currentVectorNormal = new Vector2();
            }
            else {
                currentVectorNormal = new Vector2(currentVectorX / currentVectorLength, currentVectorY / currentVectorLength);
            }

            float lastVectorLength = (float) Math.sqrt(lastNewX * lastNewX + lastNewY * lastNewY);
            Vector2 lastVectorNormal = null;
            if (lastVectorLength == 0) {
                lastVectorNormal = new Vector2();
            }
            else {
                lastVectorNormal = new Vector2(lastNewX / lastVectorLength, lastNewY / lastVectorLength);
            }

            double lastAngle = Math.atan2(lastVectorNormal.y, lastVectorNormal.x);
            double currentAngle = Math.atan2(currentVectorNormal.y, currentVectorNormal.x);

            // The change is current angle minus last angle. A swing across the negative x axis
            // adds about 2π, which leaves the drawn angle the same.
            newRotation -= (float) (lastAngle - currentAngle);
        }

        // Whole degrees are folded into the range 0 to 359 before the snap windows are checked.
        int degrees = Math.round(Vector2.toDegrees(newRotation));
        float snappedRotation = 0;
        boolean isCloseToCardinal = false;
        degrees = degrees % 360;
        if (degrees < 0) {
            degrees += 360;
        }
        // Each window covers 3 degrees either side of a right angle. For example, 88.6° rounds to
        // 89 and shows as 90°, while savedRotation keeps 88.6 so the user can rotate back out of
        // the window.
        if (degrees <= 3) {
            snappedRotation = (float) Math.toRadians(0);
            isCloseToCardinal = true;
        }
        else if (degrees >= 87 && degrees <= 93) {
            snappedRotation = (float) Math.toRadians(90);
            isCloseToCardinal = true;
        }
        else if (degrees >= 177 && degrees <= 183) {
            snappedRotation = (float) Math.toRadians(180);
            isCloseToCardinal = true;
        }
        else if (degrees >= 267 && degrees <= 273) {
            snappedRotation = (float) Math.toRadians(270);
            isCloseToCardinal = true;
        }
        else if (degrees >= 357 && degrees <= 363) {
            // After folding, only 357 to 359 reach this window, and they snap to 0.
            snappedRotation = (float) Math.toRadians(0);
            isCloseToCardinal = true;
        }

        // Snap the displayed rotation to a right angle, but keep the unsnapped value for the next step
        if (isCloseToCardinal == true && selectedSticker.snapEnabled) {
            selectedSticker.rotation = snappedRotation;
            selectedSticker.savedRotation = newRotation;
        }
        else {
            selectedSticker.rotation = newRotation;
            selectedSticker.savedRotation = newRotation;
        }

        this.invalidate();
    }

    /**
     * Makes the id the current selection. For a non-negative id, it anchors the drag at the
     * current touch and the sticker's position and raises the sticker above all others. The
     * sticker must be in the list.
     */
    public void setSelectedStickerId(long stickerId) {
        this.selectedStickerId = stickerId;
        if (stickerId > -1) {
            StickerItem selectedSticker = findStickerById(stickerId);
            //initialize
            selectedSticker.dragOffsetX = touchX;
            selectedSticker.dragOffsetY = touchY;
            // dragSticker measures from this position, so reselecting after a drag starts the next
            // drag from where the sticker now is.
            dragStartX = selectedSticker.position.x;
            dragStartY = selectedSticker.position.y;

            // The new z-order is one more than the highest among non-null stickers, and at least
            // 0. For example, z-orders 0, 3 and 1 give the selected sticker 4.
            int maxZOrder = 0;
            for (int i = 0; i < stickers.size(); i++) {
                StickerItem sticker = stickers.get(i);
                if (sticker != null) {
                    int distance = sticker.zOrder;
                    if (maxZOrder <= distance) {
                        maxZOrder = distance + 1;
                    }
                }
            }
            selectedSticker.zOrder = maxZOrder;
        }
    }
}
