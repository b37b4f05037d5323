/*
 * Shows a bitmap fitted to the view and lets the user erase it by finger, restore original pixels,
 * or clear a color region with a magic-wand flood fill, keeping an undo history of steps. Each
 * step is either a stroke Path in bitmap pixels, replayed with a CLEAR paint, or a whole Bitmap
 * that replaces everything before it. getBitmapToDraw rebuilds the image from the newest bitmap
 * step, or originalBitmap, plus the strokes after it, then overlays the restore stroke. onDraw
 * sets scale, offsets and eraserRadius, and touch mapping depends on these values. The flood fill
 * runs on a worker thread and posts its result back through the view's Handler.
 */
package com.obletix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.AppCompatImageView;

import app.init.AnalyticsTracker;

import com.obletix.backremove.R;
import com.obletix.sticker.ui.StickerEraserActivity04;

import java.util.ArrayList;
import java.util.LinkedList;

import app.ads.FloodFill;

public class ImageEraserPanel3 extends AppCompatImageView {

    /**
     * Start value for both history counters, and the start index used when no bitmap step comes
     * before actionEndIndex.
     */
    public static final int DEFAULT_INDEX = 0;
    public Context context = null;

    /**
     * touchX and touchY are the cursor in view pixels, already shifted up by deleteOffsetPx in the
     * drag modes. bitmapX and bitmapY are the same point in bitmap pixels. lastBitmapX and
     * lastBitmapY hold the previous point for path smoothing.
     */
    public float touchX, touchY;
    public float downX = 0f;
    public float downY = 0f;
    public float bitmapX, bitmapY;
    public float lastBitmapX, lastBitmapY;
    /**
     * Bitmap pixels per view pixel, set by fitBitmapToView on each draw. offsetX and offsetY are
     * the image margins in bitmap pixels, so bitmapX = touchX * scale - offsetX.
     */
    public float scale;
    public int offsetX;
    public int offsetY;
    /**
     * Becomes true once a drag passes isFarEnough from the down point, and stays true until
     * ACTION_UP.
     */
    public boolean hasMoved = false;
    public boolean firstLayout = true;

    public Bitmap originalBitmap;
    /**
     * The base bitmap chosen by the most recent getBitmapToDraw call. onDraw and floodFillAt read
     * its size.
     */
    public Bitmap lastStepBitmap;

    public EraserMode eraserMode = EraserMode.ERASER;
    /**
     * Cleared while a flood fill runs, so taps that arrive meanwhile start no second fill. It is
     * set again when the result is added or the point falls outside the image.
     */
    public boolean magicWandReady = true;
    public boolean showCursor = true;
    public Paint bitmapPaint;
    public Paint eraserStrokePaint;
    public Paint strokePaint;
    public Paint maskPaint;
    public Paint revealPaint;
    public Paint cursorPaint;
    public Paint cursorRingPaint;

    /**
     * Brush size as a percentage: onDraw takes revealSize / 100 of a third of the bitmap width.
     */
    public int revealSize = 30;
    /**
     * Passed through n_2.h in onDraw to get deleteOffsetPx, the vertical gap between the finger
     * and the erase point.
     */
    public int deleteOffsetY = 50;
    /**
     * Blur radius of an erase stroke, as a percentage of its width.
     */
    public int smoothEdgeSize = 5;
    public int magicWandTolerance = 20;
    public EraserPanelListener eraserPanelListener = null;
    public float cursorDotRadius = 1f;
    public float eraserRadius = 1f;
    public int deleteOffsetPx = 0;
    public Path eraserPath;

    /**
     * Undo history. steps[0, actionEndIndex) make up the current image, and steps[actionEndIndex,
     * actionCount) lie past that point until the next added step discards them. The methods here
     * keep actionCount equal to steps.size().
     */
    public int actionEndIndex = 0;
    public int actionCount = 0;
    public ArrayList<EraserStep> steps;

    public final boolean antiAlias = true;

    public int eraserColor = 0;
    public int alternateEraserColor = 0;

    public ImageEraserPanel3 selfRef = null;
    /**
     * Guards the step list and stroke paths, which touch handling, onDraw, setOriginalBitmap,
     * release and the flood-fill thread all use.
     */
    public final Object lock = new Object();

    //For restore brush
    public float undeleteStrokeWidth = 10f;
    /**
     * A single restore stroke in bitmap pixels. It is not stored in steps. Each render draws it
     * over the result until startUndeletePath replaces it or release drops it.
     */
    public Path undeletePath;

    /**
     * Declares no methods. addEraserStep and addBitmapStep cast the registered listener to
     * StickerEraserActivity04 to call updateUndoRedoLabels, so any listener set here must be that
     * activity.
     */
    public interface EraserPanelListener {

    }

    public enum EraserMode {
        MAGIC_WAND,
        ERASER,
        ZOOM,
        BACKGROUND,
        UNDELETE
    }

    public ImageEraserPanel3(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            Log.i("ImageEraserPanel3", "ImageEraserPanel");
            selfRef = this;
            this.context = context;
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setDither(true);

            eraserStrokePaint = new Paint();
            eraserStrokePaint.setStyle(Paint.Style.STROKE);
            eraserStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            eraserStrokePaint.setStrokeJoin(Paint.Join.ROUND);
            // CLEAR makes every pixel under the stroke fully transparent, which is how erasing
            // removes content from the ARGB_8888 working bitmap.
            eraserStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraserStrokePaint.setColor(Color.RED);
            eraserStrokePaint.setDither(true);
            eraserStrokePaint.setStrokeJoin(Paint.Join.BEVEL);
            eraserStrokePaint.setFilterBitmap(true);
            eraserStrokePaint.setAntiAlias(true);

            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setFilterBitmap(true);
            strokePaint.setAntiAlias(true);

            maskPaint = new Paint();
            maskPaint.setFilterBitmap(true);
            maskPaint.setAntiAlias(true);

            revealPaint = new Paint();
            revealPaint.setFilterBitmap(true);
            revealPaint.setAntiAlias(true);
            // Half alpha, so in UNDELETE mode the original shows faintly beneath the erased
            // result.
            revealPaint.setAlpha(127);

            eraserColor = context.getResources().getColor(R.color.eraserGreen);
            alternateEraserColor = context.getResources().getColor(R.color.eraserPink);

            cursorPaint = new Paint();
            cursorPaint.setStyle(Paint.Style.STROKE);
            // Has to follow the creation of cursorPaint and the loading of eraserColor, since it
            // sets cursorPaint's color from them.
            setAlternateEraserColor(false);
            float borderWidthPx = n_2.i(context, 1.0F);
            cursorPaint.setStrokeWidth(borderWidthPx);
            cursorPaint.setFilterBitmap(true);
            cursorPaint.setAntiAlias(true);

            cursorRingPaint = new Paint();
            cursorRingPaint.setStyle(Paint.Style.STROKE);
            cursorRingPaint.setStrokeWidth(borderWidthPx);
            cursorRingPaint.setColor(Color.RED);
            cursorRingPaint.setFilterBitmap(true);
            cursorRingPaint.setAntiAlias(true);

            actionEndIndex = DEFAULT_INDEX;
            actionCount = DEFAULT_INDEX;
            eraserMode = EraserMode.ERASER;
            magicWandReady = true;
            showCursor = true;

            steps = new ArrayList<EraserStep>();
        }
    }

    public int getmSmoothEdgeSize() {
        return smoothEdgeSize;
    }

    public void setmSmoothEdgeSize(int smoothEdgeSize) {
        this.smoothEdgeSize = smoothEdgeSize;
        // Invalidates so the cursor rings show the new blur width. Existing steps keep the value
        // they captured.
        invalidate();
    }

    public void setDeleteOffsetYDp(int deleteOffsetY) {
        this.deleteOffsetY = deleteOffsetY;
        invalidate();
    }

    public int getDeleteOffsetYDp() {
        return deleteOffsetY;
    }

    public int getMagicWandTolerance() {
        return magicWandTolerance;
    }

    public void setMagicWandTolerance(int magicWandTolerance) {
        this.magicWandTolerance = magicWandTolerance;
    }

    public EraserMode getEraserMode() {
        return eraserMode;
    }

    /**
     * The cursor is shown only in the two drag modes, which are also the only modes that offset
     * touches by deleteOffsetPx.
     */
    public void setEraserMode(EraserMode eraserMode) {
        this.eraserMode = eraserMode;
        if (eraserMode == EraserMode.ERASER) {
            showCursor = true;
        } else if (eraserMode == EraserMode.UNDELETE) {
            showCursor = true;
        } else {
            showCursor = false;
        }
        invalidate();
    }

    public EraserPanelListener getEraserPanelListener() {
        return eraserPanelListener;
    }

    public void setEraserPanelListener(EraserPanelListener eraserPanelListener) {
        this.eraserPanelListener = eraserPanelListener;
    }

    public void setAlternateEraserColor(boolean value) {
        if (value) {
            cursorPaint.setColor(alternateEraserColor);
        } else {
            cursorPaint.setColor(eraserColor);
        }
    }

    public void setmRevealSizeSet(int revealSize) {
        this.revealSize = revealSize;
        invalidate();
    }

    public int getmRevealSizeSet() {
        return revealSize;
    }

    private float lengthOfLine(float x1, float x2, float y1, float y2) {
        return (float) (Math.sqrt(Math.pow((double) (x1 - x2), 2.0) + Math.pow((double) (y1 - y2), 2.0)));
    }

    /**
     * A drag counts only once it goes farther than a tenth of the brush size. With eraserRadius 40
     * view pixels, the finger must travel more than 4 pixels from the down point.
     */
    public final boolean isFarEnough(float x1, float x2, float y1, float y2) {
        float lineLen = lengthOfLine(x1, x2, y1, y2);
        float minDistance = this.eraserRadius / 10.0f;
        return lineLen > minDistance;
    }

    public static Bitmap bitmapToDraw(ImageEraserPanel3 panel) {
        return panel.getBitmapToDraw();
    }

    /**
     * Renders the current state into a new ARGB_8888 bitmap, which the caller owns. Returns null
     * when there is neither a bitmap step nor an originalBitmap. Each call allocates two bitmaps.
     */
    private synchronized Bitmap getBitmapToDraw() {
        lastStepBitmap = getLastStepBitmap();
        if (lastStepBitmap != null) {
            Matrix matrix = new Matrix();

            //Make an independent copy of the last step bitmap
            Bitmap copyLastStepBitmap = Bitmap.createBitmap(lastStepBitmap, 0, 0, lastStepBitmap.getWidth(), lastStepBitmap.getHeight(), matrix, true);

            // A fresh ARGB_8888 target guarantees an alpha channel, so CLEAR strokes leave
            // transparent pixels even if the base bitmap has none.
            Bitmap drawToBitmap = Bitmap.createBitmap(copyLastStepBitmap.getWidth(), copyLastStepBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawToBitmap.setHasAlpha(true);
            Canvas drawingCanvas = new Canvas(drawToBitmap);
            drawingCanvas.drawBitmap(copyLastStepBitmap, 0.0f, 0.0f, null);

            // Replay starts at the newest bitmap step, whose path is null and is skipped. With
            // steps [path, bitmap, path, path] and actionEndIndex 4, the base is steps[1].bitmap
            // and only steps 2 and 3 are drawn.
            int pathFirstIndex = getPathStartIndex();
            for (int i = pathFirstIndex; i < actionEndIndex; i++) {
                EraserStep eraserStep = steps.get(i);
                Path path = eraserStep.path;
                if (path != null) {
                    // The stroke width was stored in bitmap pixels when the step was added.
                    float eraserRadius = eraserStep.strokeWidth;

                    eraserStrokePaint.setAntiAlias(antiAlias);
                    eraserStrokePaint.setStrokeWidth(eraserRadius);

                    // The blur radius is the step's own smoothEdgeSize percent of its width: 5
                    // percent of 80 gives 4. For zero, the shared paint's filter is reset to null
                    // so that an earlier blurred step doesn't carry over.
                    float radius = (eraserStep.smoothEdgeSize.intValue() * eraserRadius) / 100f;
                    if (radius > 0) {
                        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                        eraserStrokePaint.setMaskFilter(blurMaskFilter);
                    } else {
                        eraserStrokePaint.setMaskFilter(null);
                    }
                    drawingCanvas.drawPath(path, eraserStrokePaint);
                }
            }

            //Draw undelete layer
            drawUndeleteLayer(drawingCanvas);
            return drawToBitmap;
        }
        return null;
    }

    /**
     * Index of the newest step before actionEndIndex that holds a bitmap, or 0 when none does. In
     * that case replay starts from the first step over originalBitmap.
     */
    private int getPathStartIndex() {
        if (actionEndIndex > 0) {
            for (int i = actionEndIndex - 1; i >= 0; i--) {
                EraserStep eraserStep = steps.get(i);
                Bitmap drawStepBitmap = eraserStep.bitmap;
                if (drawStepBitmap != null) {
                    return i;
                }
            }
        }
        return DEFAULT_INDEX;
    }

    /**
     * The same backward scan as getPathStartIndex, but it returns the bitmap itself and falls back
     * to originalBitmap.
     */
    private Bitmap getLastStepBitmap() {
        Bitmap drawToBitmap = null;
        if (actionEndIndex > 0) {
            for (int i = actionEndIndex - 1; i >= 0; i--) {
                EraserStep eraserStep = steps.get(i);
                drawToBitmap = eraserStep.bitmap;
                if (drawToBitmap != null) {
                    break;
                }
            }
        }
        return (drawToBitmap != null) ? drawToBitmap : originalBitmap;
    }

    public Bitmap getBitmapForExport() {
        return getBitmapToDraw();
    }

    /**
     * Clears the history under lock because every step was built against the previous image. The
     * step bitmaps are recycled; the new originalBitmap is not.
     */
    public void setOriginalBitmap(Bitmap mBitmap) {
        synchronized (lock) {
            this.originalBitmap = mBitmap;
            clearSteps();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {

            synchronized (lock) {

                Bitmap mDrawingBitmap = getBitmapToDraw();
                if (mDrawingBitmap != null) {
                    Rect src = null;
                    Rect dest = null;

                    src = null;
                    dest = fitBitmapToView(mDrawingBitmap);
                    // Brush size in bitmap pixels: width 900 and revealSize 30 give 900 * 0.3 / 3
                    // = 90. With scale 1.5, the on-screen eraserRadius becomes 60, and
                    // addEraserStep multiplies it back to 90 bitmap pixels.
                    float maxRevealRadius = (float) lastStepBitmap.getWidth() * (revealSize / 100f) / 3f;
                    if (revealSize == 1) {
                        maxRevealRadius = 1f;
                    }
                    eraserRadius = maxRevealRadius / scale;
                    deleteOffsetPx = n_2.h(context, deleteOffsetY);
                    cursorDotRadius = lastStepBitmap.getWidth() * 0.05f / scale;

                    if (eraserMode == EraserMode.UNDELETE) {
                        if (originalBitmap != null) {
                            canvas.drawBitmap(originalBitmap, src, dest, revealPaint);
                        }
                    }

                    canvas.drawBitmap(mDrawingBitmap, src, dest, bitmapPaint);
                }

                if (firstLayout == true) {
                    firstLayout = false;
                    touchX = (float) getWidth() / 2.0f;
                    touchY = (float) getHeight() / 2.0f;
                }

                //Draw cursor
                drawCursor(canvas);
            }
        } else {
            canvas.drawColor(Color.BLUE);
        }
    }

    /**
     * eraserRadius serves as a stroke width, so each circle uses half of it as its radius. With
     * blur in ERASER mode, the ring and outline mark the width minus and plus twice the blur: 60
     * and smoothEdgeSize 5 give blur 3 and radii 27 and 33. The dot sits deleteOffsetPx lower, at
     * the finger.
     */
    public final void drawCursor(Canvas canvas) {
        if (showCursor) {
            int smoothEdgeSize = this.smoothEdgeSize;
            Paint cursorPaint = this.cursorPaint;
            if ((smoothEdgeSize > 0) && (eraserMode == EraserMode.ERASER)) {
                float smoothEdge = (smoothEdgeSize * eraserRadius) / 100f;
                Paint cursorRingPaint = this.cursorRingPaint;
                cursorRingPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(touchX, touchY, (eraserRadius - (smoothEdge * 2)) / 2.0f, cursorRingPaint);
                cursorPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(touchX, touchY, (eraserRadius + (smoothEdge * 2)) / 2.0f, cursorPaint);
            } else {
                cursorPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(touchX, touchY, eraserRadius / 2.0f, cursorPaint);
            }
            cursorPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(touchX, touchY + deleteOffsetPx, cursorDotRadius / 2.0f, cursorPaint);
        }
    }

    /**
     * Computes where the bitmap is drawn, keeping its aspect ratio. It sets scale as bitmap pixels
     * per view pixel, and sets the offsets in bitmap pixels.
     */
    public final Rect fitBitmapToView(Bitmap bitmap) {
        scale = 1.0f;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int vWidth = getWidth();
        int vHeight = getHeight();
        boolean centered = false;
        // When the bitmap fits both ways, scale is the larger ratio, at most 1, which enlarges the
        // image until one side meets the view. For example, 500 x 400 in 1000 x 1000 gives ratios
        // 0.5 and 0.4, so scale 0.5 and a 1000 x 800 image.
        if (bmpWidth <= vWidth && bmpHeight <= vHeight) {
            centered = true;
        }
        Rect dest = null;
        if (centered) {
            float bmpWidthF = bmpWidth;
            float bmpHeightF = bmpHeight;
            float vWidthF = vWidth;
            float vHeightF = vHeight;
            float wRatio = bmpWidthF / vWidthF;
            float hRatio = bmpHeightF / vHeightF;
            scale = wRatio;
            if (hRatio > wRatio) {
                scale = hRatio;
            }
            bmpWidth = (int) (bmpWidthF / scale);
            bmpHeight = (int) (bmpHeightF / scale);
            int left = (vWidth - bmpWidth) / 2;
            int right = bmpWidth + left;
            int top = 0;
            int bottom = bmpHeight + top;
            dest = new Rect(left, top, right, bottom);
        } else if (bmpHeight > vHeight) {
            scale = (float) bmpHeight / vHeight;
            bmpWidth = (int) ((double) bmpWidth / scale);
            int left = (vWidth - bmpWidth) / 2;
            if (bmpWidth <= vWidth) {
                int top = 0;
                int right = bmpWidth + left;
                int bottom = vHeight + top;
                dest = new Rect(left, top, right, bottom);
            } else {
                scale = (float) bitmap.getWidth() / vWidth;
                bmpHeight = (int) ((double) bmpHeight / scale);
                int left2 = 0;
                int top2 = 0;
                int right2 = vWidth;
                int bottom2 = bmpHeight;
                dest = new Rect(left2, top2, right2, bottom2);
            }
        } else {
            // Wider than the view only: fit the width.
            scale = (float) bmpWidth / vWidth;
            bmpHeight = (int) ((double) bmpHeight / scale);
            int left = 0;
            int top = 0;
            int right = vWidth;
            int bottom = bmpHeight;
            dest = new Rect(left, top, right, bottom);
        }
        //Calc offset
        offsetX = Math.round((float) dest.left * scale);
        float diffHeight = ((float) vHeight - (float) dest.bottom) / 2f;
        offsetY = Math.round(scale * diffHeight);
        dest.top += Math.round(diffHeight);
        dest.bottom += Math.round(diffHeight);

        return dest;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // In ERASER mode, a down event starts a new step at once, and later move events add to its
        // path.
        if (eraserMode == EraserMode.ERASER) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_UP:
                    boolean wasMoved = hasMoved;
                    if (wasMoved) {
                        hasMoved = false;
                        invalidate();
                    } else {
                        hasMoved = false;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY() - deleteOffsetPx;
                    bitmapX = (touchX * scale) - offsetX;
                    bitmapY = (touchY * scale) - offsetY;
                    synchronized (lock) {
                        if (hasMoved) {
                            //if it has already moved slightly
                            extendEraserPath(false);
                        } else {
                            // The first move past the threshold begins a new sub-path with moveTo
                            // instead of joining the down point. Jitter before that point leaves
                            // only the initial moveTo.
                            if (isFarEnough(downX, touchX, downY, touchY)) {
                                //It was the first time it was moved far enough
                                hasMoved = true;

                                extendEraserPath(true);
                            }
                        }
                    }
                    invalidate();
                    break;

                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY() - deleteOffsetPx;
                    bitmapX = (touchX * scale) - offsetX;
                    bitmapY = (touchY * scale) - offsetY;
                    downX = touchX;
                    downY = touchY;
                    synchronized (lock) {
                        // A tap without movement still records a step whose path holds only a
                        // moveTo.
                        addEraserStep();
                    }
                    invalidate();
                    break;
            }
        } else if (eraserMode == EraserMode.MAGIC_WAND) {
            // Here the touch is mapped without deleteOffsetPx, and each tap starts its own thread.
            // magicWandReady drops taps while a fill is running.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                bitmapX = (touchX * scale) - offsetX;
                bitmapY = (touchY * scale) - offsetY;
                new Thread(new MagicWandTask(this)).start();
                AnalyticsTracker.getInstance().track(getContext(), AnalyticsTracker.AnalyticsEvent.MAGIC_WAND);
            }
        } else if (eraserMode == EraserMode.UNDELETE) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_UP:
                    boolean wasMoved = hasMoved;
                    // A restore stroke is handed to UndeleteTask on a new thread only when the
                    // finger actually moved.
                    if (wasMoved) {
                        hasMoved = false;
                        invalidate();
                        new Thread(new UndeleteTask(this)).start();
                    } else {
                        hasMoved = false;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY() - deleteOffsetPx;
                    bitmapX = (touchX * scale) - offsetX;
                    bitmapY = (touchY * scale) - offsetY;
                    synchronized (lock) {
                        if (hasMoved) {
                            //if it has already moved slightly
                            extendUndeletePath(false);
                        } else {
                            if (isFarEnough(downX, touchX, downY, touchY)) {
                                //It was the first time it was moved far enough
                                hasMoved = true;
                                extendUndeletePath(true);
                            }
                        }
                    }
                    invalidate();
                    break;

                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY() - deleteOffsetPx;
                    bitmapX = (touchX * scale) - offsetX;
                    bitmapY = (touchY * scale) - offsetY;
                    downX = touchX;
                    downY = touchY;
                    synchronized (lock) {
                        startUndeletePath();
                    }
                    invalidate();
                    break;
            }
        }

        // Consumes every event, so the same gesture keeps delivering move and up events.
        return true;
    }

    /**
     * Removes the entries past actionEndIndex from the end backward, so earlier indices stay
     * valid, and recycles their bitmaps. With actionCount 5 and actionEndIndex 3, steps 4 and 3
     * are removed.
     */
    public final void discardRedoSteps() {
        if (actionCount > actionEndIndex) {
            for (int i = actionCount - 1; i >= actionEndIndex; i--) {
                EraserStep step = steps.get(i);
                Bitmap oldBitmap = step.bitmap;
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                steps.remove(i);
            }
        }
        //Reset the stack pointer actionCount to the end of stack
        actionCount = actionEndIndex;
    }

    /**
     * Called on ACTION_DOWN under lock. The step stores its width in bitmap pixels and its own
     * smoothEdgeSize, so later slider changes leave recorded strokes alone. eraserPath refers to
     * the same Path, so move events grow the stored step.
     */
    public final void addEraserStep() {
        discardRedoSteps();

        EraserStep eraserStep = new EraserStep();
        float radius = eraserRadius * scale;
        eraserStep.strokeWidth = radius;
        eraserStep.smoothEdgeSize = Integer.valueOf(smoothEdgeSize);
        eraserPath = new Path();
        eraserPath.moveTo(bitmapX, bitmapY);
        eraserStep.path = eraserPath;
        eraserStep.bitmap = null;

        steps.add(eraserStep);
        actionCount++;
        actionEndIndex++;

        if (eraserPanelListener != null) {
            ((StickerEraserActivity04) eraserPanelListener).updateUndoRedoLabels();
        }
    }

    /**
     * Adds a magic-wand result as a new base image. From here on the panel owns the bitmap and
     * recycles it when the step is discarded or cleared.
     */
    public final void addBitmapStep(Bitmap bitmap) {
        discardRedoSteps();

        EraserStep eraserStep = new EraserStep();
        eraserStep.bitmap = bitmap;
        eraserStep.path = null;

        steps.add(eraserStep);
        actionCount++;
        actionEndIndex++;

        if (eraserPanelListener != null) {
            ((StickerEraserActivity04) eraserPanelListener).updateUndoRedoLabels();
        }
    }

    /**
     * Smooths the stroke with quadratic segments to midpoints. From last (10,10) to current
     * (20,30), the control point is (10,10) and the segment ends at (15,20). Does nothing once
     * release has nulled the path.
     */
    public final void extendEraserPath(boolean isNewLine) {
        if (eraserPath != null) {
            if (isNewLine) {
                eraserPath.moveTo(bitmapX, bitmapY);
            } else {
                float derX2 = (lastBitmapX + bitmapX) / 2f;
                float derY2 = (lastBitmapY + bitmapY) / 2f;
                eraserPath.quadTo(lastBitmapX, lastBitmapY, derX2, derY2);
            }
            lastBitmapX = bitmapX;
            lastBitmapY = bitmapY;
        }
    }

    /**
     * The same midpoint smoothing, for the restore stroke. It also logs a RESTORE analytics event
     * on every extension.
     */
    public final void extendUndeletePath(boolean isNewLine) {
        Log.i("ImageEraserPanel3", "addToUndeletePath isNewLine: " + isNewLine);
        if (undeletePath != null) {
            if (isNewLine) {
                undeletePath.moveTo(bitmapX, bitmapY);
            } else {
                float derX2 = (lastBitmapX + bitmapX) / 2f;
                float derY2 = (lastBitmapY + bitmapY) / 2f;
                undeletePath.quadTo(lastBitmapX, lastBitmapY, derX2, derY2);
            }
            lastBitmapX = bitmapX;
            lastBitmapY = bitmapY;
            AnalyticsTracker.getInstance().track(getContext(), AnalyticsTracker.AnalyticsEvent.RESTORE);
        }
    }

    /**
     * Replaces any earlier restore path, so only the latest restore stroke is overlaid. Its width
     * is the brush size converted to bitmap pixels.
     */
    public final void startUndeletePath() {
        Log.i("ImageEraserPanel3", "adUndeletePath");
        undeleteStrokeWidth = eraserRadius * scale;
        undeletePath = new Path();
        undeletePath.moveTo(bitmapX, bitmapY);
        AnalyticsTracker.getInstance().track(getContext(), AnalyticsTracker.AnalyticsEvent.RESTORE);
    }

    /**
     * Draws the stroke in black on a transparent bitmap the size of the original. It then draws
     * the original with SRC_IN, so only pixels under the stroke survive. The result, the
     * original's pixels in the stroke's shape, goes on top of canvas. Expects originalBitmap to be
     * non-null whenever undeletePath is set.
     */
    public final void drawUndeleteLayer(Canvas canvas) {
        if (undeletePath != null) {
            int oriWidth = originalBitmap.getWidth();
            int oriHeight = originalBitmap.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(oriWidth, oriHeight, Bitmap.Config.ARGB_8888);
            Canvas copyCanvas = new Canvas(bitmap);
            Rect src = null;
            Rect dest = new Rect(0, 0, oriWidth, oriHeight);
            Paint undeletePaint = this.strokePaint;
            undeletePaint.setStrokeWidth(undeleteStrokeWidth);
            copyCanvas.drawPath(undeletePath, undeletePaint);

            Paint revealPaint = this.maskPaint;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            PorterDuffXfermode xf = new PorterDuffXfermode(mode);
            revealPaint.setXfermode(xf);
            copyCanvas.drawBitmap(originalBitmap, src, dest, revealPaint);
            canvas.drawBitmap(bitmap, src, dest, bitmapPaint);
        }
    }

    /**
     * Runs on the MagicWandTask thread with bitmap coordinates. Returns a freshly rendered bitmap
     * with the fill applied, or null for points outside lastStepBitmap.
     */
    public final Bitmap floodFillAt(int x, int y) {

        Bitmap floodFillBitmap = this.lastStepBitmap;
        // The bounds come from lastStepBitmap, which the previous render set; the rendered copy
        // has the same size.
        boolean isInside = (x >= 0 && y >= 0 && x < floodFillBitmap.getWidth() && y < floodFillBitmap.getHeight());
        if (isInside) {
            Bitmap bitmap;
            // The steps are read under lock, so edits on the UI thread can't change or recycle
            // them meanwhile.
            synchronized (lock) {
                bitmap = getBitmapToDraw();
            }
            int targetColor = bitmap.getPixel(x, y);
            FloodFill floodFill = new FloodFill(bitmap, targetColor);

            int tolerance = magicWandTolerance;
            floodFill.tolerance = new int[]{tolerance, tolerance, tolerance, tolerance};
            // visited holds one flag per pixel, and queue holds the filled row spans that are
            // still to be scanned.
            floodFill.visited = new boolean[floodFill.pixels.length];
            floodFill.queue = new LinkedList<>();

            //Take the start color from the touched pixel if it is not set yet
            int[] startColor = floodFill.targetColor;
            if (startColor[0] == -1) {
                int startPixel = floodFill.pixels[floodFill.width * y + x];
                // Android color ints pack ARGB, so these shifts extract red, green, blue and then
                // alpha into the four slots.
                startColor[0] = startPixel >> 16 & 0xff;
                startColor[1] = startPixel >> 8 & 0xff;
                startColor[2] = startPixel & 0xff;
                startColor[3] = startPixel >> 24 & 0xff;
            }

            floodFill.fillFrom(x, y);
            //Check the rows above and below each filled range
            while (floodFill.queue.size() > 0) {
                FloodFill.Span range = floodFill.queue.remove();
                int width = floodFill.width;
                int rangeY = range.row;
                int belowY = rangeY + 1;
                int rangeX = range.startX;
                int belowIndex = belowY * width + rangeX;
                int aboveY = rangeY - 1;
                int aboveIndex = width * aboveY + rangeX;
                for (; rangeX <= range.endX; rangeX++) {
                    int currentY = range.row;
                    // On row 0, aboveIndex is negative, but the currentY > 0 test short-circuits
                    // before it is read. The bottom row is guarded the same way.
                    if (currentY > 0 && !floodFill.visited[aboveIndex] && floodFill.matchesTarget(aboveIndex)) {
                        floodFill.fillFrom(rangeX, aboveY);
                    }
                    if (currentY < floodFill.height - 1 && !floodFill.visited[belowIndex] && floodFill.matchesTarget(belowIndex)) {
                        floodFill.fillFrom(rangeX, belowY);
                    }
                    belowIndex++;
                    aboveIndex++;
                }
            }

            Bitmap image = floodFill.bitmap;
            int[] pixels = floodFill.pixels;
            int width = floodFill.width;
            // Writes the pixel array, as fillFrom changed it, back into the rendered bitmap, which
            // then becomes the new bitmap step.
            image.setPixels(pixels, 0, width, 0, 0, width, floodFill.height);
            return floodFill.bitmap;
        } else {
            return null;
        }
    }

    public int getActionEndIndex() {
        return actionEndIndex;
    }

    public int getActionCount() {
        return actionCount;
    }

    /**
     * Recycles every bitmap step and resets both counters. originalBitmap is not in steps, so it
     * is untouched. The callers shown here hold lock.
     */
    public final void clearSteps() {
        for (int i = 0; i < steps.size(); i++) {
            EraserStep step = steps.get(i);
            Bitmap oldBitmap = step.bitmap;
            if (oldBitmap != null) {
                oldBitmap.recycle();
            }
        }
        steps.clear();
        actionEndIndex = 0;
        actionCount = 0;
    }

    /**
     * Called when the screen goes away: recycles the step bitmaps and drops the stroke paths.
     * originalBitmap is left to the caller.
     */
    public final void release() {
        synchronized (lock) {
            clearSteps();
            eraserPath = null;
            undeletePath = null;
        }
    }

    //Inner private classes

    private final class MagicWandTask implements Runnable {

        private final ImageEraserPanel3 panel;

        MagicWandTask(ImageEraserPanel3 panel) {
            this.panel = panel;
        }

        /**
         * Runs off the UI thread, and the coordinates are truncated to ints. The result is posted
         * to the view's Handler so that adding the step and invalidating happen on the UI thread.
         */
        @Override
        public final void run() {
            if (panel.magicWandReady) {
                panel.magicWandReady = false;
                Bitmap bitmap = panel.floodFillAt((int) panel.bitmapX, (int) panel.bitmapY);

                if (bitmap != null) {
                    panel.selfRef.getHandler().post(new MagicWandResultTask(this, bitmap));
                } else {
                    panel.magicWandReady = true;
                }
            }
        }
    }

    private final class MagicWandResultTask implements Runnable {

        private final MagicWandTask task;
        private final Bitmap bitmap;

        MagicWandResultTask(MagicWandTask task, Bitmap bitmap) {
            this.task = task;
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // Adding the step discards the entries past actionEndIndex and updates the listener.
            // magicWandReady is set last, after the step is in place.
            task.panel.addBitmapStep(bitmap);
            task.panel.selfRef.invalidate();
            task.panel.magicWandReady = true;
        }
    }
}
