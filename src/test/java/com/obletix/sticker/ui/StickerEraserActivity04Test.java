/*
 * Exercises StickerEraserActivity04 end to end under Robolectric. start writes a test picture to
 * the cache as a lossless PNG, launches the activity with its path and flags, waits for the panel
 * to load it and draws one frame. The tests then drive the panel with synthetic touches, button
 * clicks and slider changes. Results are read back as pixels of the exported bitmap, undo and redo
 * labels, stored preferences, dialogs, toasts and started intents. The touch helpers turn bitmap
 * coordinates into view coordinates through the panel's offset, scale and brush offset, so they
 * give correct positions only after start has drawn a frame and after a slider change has been
 * followed by another frame.
 */
package com.obletix.sticker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.ads.FailureHandler;
import app.ads.FloodFill;
import app.ads.MaskState;
import app.ads.ProcessCompleteListener;
import app.sticker.SegmentationCallback;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import com.obletix.view.ImageEraserPanel3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Robo;

/**
 * Native graphics mode makes Bitmap and Canvas really render, so pixels read back after erasing,
 * filling or saving hold drawn values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEraserActivity04Test {
    static final int RED = Color.RED;
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * These are the same default preferences the activity reads and writes, so tests can preload
     * slider values and check what it stored.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    /**
     * All three are set by start and stay null until it runs: ctl drives the lifecycle, a is the
     * activity under test and p its eraser panel.
     */
    ActivityController<StickerEraserActivity04> ctl;
    StickerEraserActivity04 a;
    ImageEraserPanel3 p;

    @Before
    public void consented() {
        // commit writes synchronously, so the value is stored before start builds any activity.
        prefs.edit().putInt("dataconsent", 1).commit();
    }

    /** 200x100 white, a light grey band at (10..189, 10..19) and a red 80x40 block at (60,30). */
    static Bitmap picture(boolean plain) {
        // ARGB_8888 keeps an alpha channel, which the tests read to tell erased pixels from kept
        // ones.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        // A plain picture stays all white, so a single wand tap can clear every pixel.
        if (!plain) {
            for (int y = 0; y < 100; y++) {
                for (int x = 0; x < 200; x++) {
                    // The band covers rows 10 to 19 and the red block rows 30 to 69, so the two
                    // regions never overlap and the order of these checks does not matter.
                    if (y >= 10 && y < 20 && x >= 10 && x < 190) {
                        b.setPixel(x, y, Color.rgb(240, 240, 240));
                    } else if (x >= 60 && x < 140 && y >= 30 && y < 70) {
                        b.setPixel(x, y, RED);
                    }
                }
            }
        }
        return b;
    }

    void start(Bitmap pic, boolean circle, boolean shareSave) throws Exception {
        File f = new File(ctx.getCacheDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so the exact colours reach the activity and pixel checks can compare
        // against RED and WHITE.
        pic.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // IS_CIRCLE selects the oval mask, and IS_SHARE_SAVE chooses between moving on to another
        // screen after saving and returning a result, as the save tests show.
        Intent i = new Intent(ctx, StickerEraserActivity04.class).putExtra("IMAGE_PATH", f.getPath())
                .putExtra("IS_CIRCLE", circle).putExtra("IS_SHARE_SAVE", shareSave);
        // setup takes the activity through create, start and resume and makes it visible, which
        // lays out the panel.
        ctl = Robolectric.buildActivity(StickerEraserActivity04.class, i).setup();
        a = ctl.get();
        p = a.eraserPanel;
        // The picture loads asynchronously, so originalBitmap is polled for up to five seconds
        // before anything touches the panel.
        assertTrue(Robo.until(() -> p.originalBitmap != null, 5000));
        // vx and vy read offsetX, offsetY and scale, which hold their real values only after a
        // first draw.
        frame();
    }

    /** One frame of the panel, as the screen draws it (it fits the image and sizes the brush). */
    void frame() {
        Robo.settle(50);
        // The panel draws into a throwaway bitmap of its own size; only the side effects of
        // drawing matter, and the image is discarded.
        p.draw(new Canvas(Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View v, int action, float x, float y, long time) {
        // Down time and event time are the same value and no modifier keys are set; a whole stroke
        // reuses one timestamp.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        // dispatchTouchEvent goes through the view's normal touch path, including any attached
        // touch listener.
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    float vx(float bx) {
        // This inverts the panel's view-to-bitmap mapping; with scale 0.5 and offsetX 10, bitmap
        // column 20 lands at view x (20 + 10) / 0.5 = 60.
        return (bx + p.offsetX) / p.scale;
    }

    /** View y of the finger for bitmap row by; the brushes work deleteOffsetPx above the finger. */
    float vy(float by, boolean brush) {
        // With brush set, the finger is placed deleteOffsetPx lower, so the brush centre rather
        // than the finger falls on row by; taps pass false because they act at the finger.
        return (by + p.offsetY) / p.scale + (brush ? p.deleteOffsetPx : 0);
    }

    /** A finger stroke along bitmap row by from x0 to x1. */
    void stroke(float x0, float x1, float by) {
        // All events of a stroke share one timestamp, so the panel sees the motion only through
        // the positions.
        long t = SystemClock.uptimeMillis();
        touch(p, MotionEvent.ACTION_DOWN, vx(x0), vy(by, true), t);
        // Moves advance 4 bitmap pixels at a time; from 20 to 180 that is 40 moves at x = 24, 28
        // ... 180, followed by the up at 180.
        for (float x = x0 + 4; x <= x1; x += 4) {
            touch(p, MotionEvent.ACTION_MOVE, vx(x), vy(by, true), t);
        }
        touch(p, MotionEvent.ACTION_UP, vx(x1), vy(by, true), t);
        // A frame after the up lets the panel show the finished stroke before pixels are checked.
        frame();
    }

    void tap(float bx, float by) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point with no move, placed at the finger without the brush
        // offset.
        touch(p, MotionEvent.ACTION_DOWN, vx(bx), vy(by, false), t);
        touch(p, MotionEvent.ACTION_UP, vx(bx), vy(by, false), t);
    }

    void click(int id) {
        // performClick returns true only when a click listener ran, so this also fails if the id
        // has no handler.
        assertTrue(a.findViewById(id).performClick());
        Robo.settle(50);
    }

    /** A user drag of the slider to progress. */
    void slide(SeekBar seek, int progress) {
        seek.setProgress(progress);
        // setProgress reports the change as not coming from the user, so the activity's listener
        // is also called with fromUser true, as a real drag would call it.
        a.seekListener.onProgressChanged(seek, progress, true);
        // A frame follows so the panel's brush radius and offsets reflect the new value.
        frame();
    }

    int px(int x, int y) {
        // Coordinates are in bitmap pixels of the exported image, which is fetched again on every
        // call so it reflects the latest edit.
        return p.getBitmapForExport().getPixel(x, y);
    }

    void wand(float bx, float by) {
        click(R.id.buttonWandL);
        // The wand fills asynchronously, so the step count before the tap is noted and the helper
        // waits until exactly one more step exists and the wand reports ready again.
        int steps = p.actionCount;
        tap(bx, by);
        assertTrue(Robo.until(() -> p.actionCount == steps + 1 && p.magicWandReady, 5000));
        frame();
    }

    String label(int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openCapsPictureMasksOvalAndRestoresSliders() throws Exception {
        // Stored slider positions are size 60, offset 20, edges 100 and tolerance 100; the
        // activity must restore both the sliders and the panel values they map to.
        prefs.edit().putInt("ereserSliderSize", 60).putInt("ereserSliderOffset", 20)
                .putInt("ereserSliderBlur", 100).putInt("eraserMagicWand", 100).commit();
        // 1500 by 300 is wider than the 1024 cap, so it is scaled by 1024 / 1500, giving a height
        // of 300 * 1024 / 1500 = 204.8, rounded to 205.
        Bitmap big = Bitmap.createBitmap(1500, 300, Bitmap.Config.ARGB_8888);
        big.eraseColor(RED);
        start(big, true, true);

        assertEquals(1024, p.originalBitmap.getWidth());
        assertEquals(205, p.originalBitmap.getHeight());
        // With IS_CIRCLE the export is masked to an oval: the corner pixel is transparent, while
        // the centre (512, 102) keeps its red.
        assertEquals(0, Color.alpha(px(0, 0)));
        assertEquals(RED, px(512, 102));
        assertEquals(60, p.revealSize);
        // Progress maps onto panel values: offset 20 gives 30, edges 100 give 10 and tolerance 100
        // gives 40, while size 60 stays 60.
        assertEquals(30, p.deleteOffsetY);
        assertEquals(10, p.smoothEdgeSize);
        assertEquals(40, p.magicWandTolerance);
        assertEquals(60, a.sizeSeek.getProgress());
        assertEquals(20, a.offsetSeek.getProgress());
        assertEquals(100, a.edgesSeek.getProgress());
        assertEquals(100, a.toleranceSeek.getProgress());
        // A freshly loaded picture has no steps to undo.
        assertEquals(a.getString(R.string.undo) + " (0)", label(R.id.buttonUndoText));
    }

    @Test
    public void slidersMapProgressOntoPanelAndSaveIt() throws Exception {
        start(picture(false), false, true);
        slide(a.sizeSeek, 100);
        slide(a.offsetSeek, 100);
        slide(a.edgesSeek, 0);
        slide(a.toleranceSeek, 0);
        // The slider extremes follow the same mapping: offset 100 gives 150, edges 0 give 0 and
        // tolerance 0 gives 5, so tolerance runs from 5 to 40.
        assertEquals(100, p.revealSize);
        assertEquals(150, p.deleteOffsetY);
        assertEquals(0, p.smoothEdgeSize);
        assertEquals(5, p.magicWandTolerance);
        // Preferences hold the raw slider progress, not the mapped panel values.
        assertEquals(100, prefs.getInt("ereserSliderOffset", -1));
        assertEquals(0, prefs.getInt("eraserMagicWand", -1));
        // A 200 px wide image with size 100: a brush a third of the width, in view pixels.
        assertEquals(200 / 3f / p.scale, p.eraserRadius, 0.01f);
    }

    @Test
    public void eraseStrokeClearsAlongPathAboveFingerAsOneStep() throws Exception {
        start(picture(false), false, true);
        // Offset 20 maps to a 30 px finger offset and edges 0 give a hard brush, so the erased
        // band has a sharp border.
        slide(a.offsetSeek, 20);
        slide(a.edgesSeek, 0);
        assertEquals(30, p.deleteOffsetPx);

        // A stroke along row 50 from column 20 to 180; with the brush centred on row 50 and 10 px
        // in radius, rows 40 to 60 are cleared.
        stroke(20, 180, 50);

        // The whole stroke, from down through up, is one undo step.
        assertEquals(1, p.actionCount);
        assertEquals(a.getString(R.string.undo) + " (1)", label(R.id.buttonUndoText));
        // The brush is 20 px wide (size 30 % of a third of 200), centred 30 dp above the finger.
        assertEquals(0, Color.alpha(px(100, 50)));
        assertEquals(0, Color.alpha(px(100, 58)));
        // Rows 62 and 69 lie outside the cleared rows 40 to 60 but inside the red block, which
        // spans rows 30 to 69.
        assertEquals(RED, px(100, 62));
        assertEquals(RED, px(100, 69));
        // Column 10 is 10 px left of the stroke's first point at 20, on the brush border, and it
        // stays white.
        assertEquals(Color.WHITE, px(10, 50));

        // Soft edge: the border of a blurred stroke is partly transparent.
        int hard = Color.alpha(px(100, 60));
        // Edges 100 map to smoothEdgeSize 10, and the same stroke is drawn again over the cleared
        // band, so row 61, just past the hard border, must now be partly transparent.
        slide(a.edgesSeek, 100);
        stroke(20, 180, 50);
        int soft = Color.alpha(px(100, 61));
        assertTrue("hard " + hard + " soft " + soft, soft > 0 && soft < 255);
    }

    @Test
    public void zoomToolPansAndZoomsWhileStrokesAreIgnored() throws Exception {
        start(picture(false), false, true);
        // The zoom tool shows the zoom panel and turns finger strokes on the panel into gestures
        // instead of edits.
        click(R.id.buttonZoomL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearZoom).getVisibility());
        stroke(20, 180, 50);
        // The stroke left no step, and the red pixel at (100, 50) is untouched.
        assertEquals(0, p.actionCount);
        assertEquals(RED, px(100, 50));

        // Zoom and pan act on the first child of gestureView and are read through its scale and
        // translation.
        android.view.ViewGroup g = a.gestureView;
        View child = g.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point 150 ms apart count as a double tap, which zooms the child to
        // four times its size.
        touch(g, MotionEvent.ACTION_DOWN, 160, 100, t);
        touch(g, MotionEvent.ACTION_UP, 160, 100, t + 50);
        touch(g, MotionEvent.ACTION_DOWN, 160, 100, t + 150);
        touch(g, MotionEvent.ACTION_UP, 160, 100, t + 200);
        assertEquals(4f, child.getScaleX(), 0.001f);
        float before = child.getTranslationX();
        // A one-finger drag from x 100 to 200, in five 20 px moves over 200 ms, pans the zoomed
        // child right, so its translation grows.
        touch(g, MotionEvent.ACTION_DOWN, 100, 100, t + 1000);
        for (int i = 1; i <= 5; i++) {
            touch(g, MotionEvent.ACTION_MOVE, 100 + 20 * i, 100, t + 1000 + 20 * i);
        }
        touch(g, MotionEvent.ACTION_UP, 200, 100, t + 1200);
        assertTrue(child.getTranslationX() > before);

        // Back on the eraser, gestures are off and strokes erase again.
        click(R.id.buttonEraserL);
        // Once the eraser tool is back, the gesture view no longer intercepts a down, so touches
        // reach the panel again.
        assertFalse(g.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void magicWandClearsConnectedPixelsWithinTolerance() throws Exception {
        start(picture(false), false, true);
        // A wand tap on white at (5, 50) fills the connected background.
        wand(5, 50);

        assertEquals(1, p.actionCount);
        assertEquals(0, Color.alpha(px(5, 50)));
        // The opposite corner (195, 95) is reached because the white around the band and the block
        // forms one connected region.
        assertEquals(0, Color.alpha(px(195, 95)));
        // The grey band is 15 from white, within the default tolerance 20; red is not.
        assertEquals(0, Color.alpha(px(100, 15)));
        assertEquals(RED, px(100, 50));
        assertEquals(a.getString(R.string.undo) + " (1)", label(R.id.buttonUndoText));
    }

    @Test
    public void floodFillMatchesRgbWithinToleranceAndIgnoresAlpha() {
        Bitmap b = Bitmap.createBitmap(6, 1, Bitmap.Config.ARGB_8888);
        // In red, the second pixel differs from white by 19, within 20, and the fourth by 21, out
        // of range; the third is white at half alpha.
        int[] row = {Color.WHITE, Color.rgb(236, 255, 255), 0x80FFFFFF, Color.rgb(234, 255, 255), Color.WHITE, Color.WHITE};
        b.setPixels(row, 0, 6, 0, 0, 6, 1);
        FloodFill f = new FloodFill(b, Color.WHITE);
        // There is one tolerance per channel; the third pixel differs from white by 127 in alpha
        // yet is filled, so alpha is not compared.
        f.tolerance = new int[]{20, 20, 20, 20};
        // The fill's working state is set up by hand for a single call to fillFrom on this one-row
        // bitmap.
        f.visited = new boolean[6];
        f.queue = new LinkedList<>();
        // Filling from (0, 0) runs right over pixels 0 to 2, stops at pixel 3 and queues the run
        // as one span.
        f.fillFrom(0, 0);
        FloodFill.Span span = f.queue.remove();
        assertEquals(0, span.startX);
        assertEquals(2, span.endX);
        // Filled pixels become 0, fully transparent; pixel 4 is white but lies past the blocking
        // pixel 3, so it is not reached.
        assertEquals(0, f.pixels[2]);
        assertEquals(row[3], f.pixels[3]);
        assertEquals(Color.WHITE, f.pixels[4]);
    }

    @Test
    public void backgroundSwatchSetsChessboardPairAndCursorColour() throws Exception {
        start(picture(false), false, true);
        click(R.id.buttonBackgroundL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearBackground).getVisibility());
        click(R.id.imageGreenGrid);

        assertEquals(3, a.chessBoard.colorPairIndex);
        // The selected swatch loses its padding while the others keep 5 px, which marks the
        // selection.
        assertEquals(0, a.findViewById(R.id.imageGreenGrid).getPaddingLeft());
        assertEquals(5, a.findViewById(R.id.imageLightGrid).getPaddingLeft());
        // Choosing the green grid also sets the cursor to the pink colour.
        assertEquals(ctx.getColor(R.color.eraserPink), p.cursorPaint.getColor());
        Bitmap board = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        a.chessBoard.draw(new Canvas(board));
        // On a 40 by 20 canvas, the board at (2, 2) and at (20, 2) shows the pair's two different
        // colours.
        assertEquals(ctx.getColor(R.color.backEraserGridGreen02), board.getPixel(2, 2));
        assertEquals(ctx.getColor(R.color.backEraserGridGreen01), board.getPixel(20, 2));

        click(R.id.imageYellowCircle);
        // The yellow circle swatch sets the cursor to green.
        assertEquals(ctx.getColor(R.color.eraserGreen), p.cursorPaint.getColor());
    }

    @Test
    public void aiRemoveClearsBackgroundUnderConfidenceAsOneStep() throws Exception {
        start(picture(false), false, true);
        click(R.id.buttonAiRemoveL);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearAiRemove).getVisibility());
        // Progress 0: confidence 100 %, only what the segmenter rates fully background goes.
        click(R.id.linearAiRemoveBack);
        // Starting the removal shows a progress dialog; segmentation and the erase finish later,
        // so the test waits both for the step and for the dialog to close.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        assertTrue(Robo.until(() -> p.actionCount == 1 && !progress.isShowing(), 5000));
        frame();

        assertEquals(0, Color.alpha(px(5, 50)));
        // The red block is kept while the white background outside it is cleared.
        assertEquals(RED, px(100, 50));
        // The grey band is rated about 76 % background, under the chosen 100 %.
        assertEquals(255, Color.alpha(px(100, 15)));
    }

    @Test
    public void aiRemoveFailureClosesProgress() throws Exception {
        start(picture(false), false, true);
        // The progress dialog is shown directly, as the removal shows it, to check that a failure
        // dismisses it.
        a.showProgressDialog();
        Robo.settle(50);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A failed segmentation reaches both listeners, joined as SegmentBitmapTask joins them.
        MaskState state = new MaskState(new SegmentationCallback(a));
        // With Runnable::run as the executor the callable runs at once on this thread, and its
        // exception makes the task fail, reaching both listeners, which share one MaskState.
        Tasks.<SegmentationMask>call(Runnable::run, () -> { throw new Exception("no model"); })
                .addOnCompleteListener(new ProcessCompleteListener(state, 0)).addOnFailureListener(new FailureHandler(state));
        Robo.settle(50);
        // The failure closes the dialog and adds no step.
        assertFalse(progress.isShowing());
        assertEquals(0, p.actionCount);
    }

    @Test
    public void restoreStrokeBringsBackOriginalAsOneStep() throws Exception {
        start(picture(false), false, true);
        // Offset 0 puts the brush at the finger.
        slide(a.offsetSeek, 0);
        // The eraser stroke clears row 50 from column 20 to 180, including the red at column 100.
        stroke(20, 180, 50);
        assertEquals(0, Color.alpha(px(100, 50)));

        click(R.id.buttonUndeleteL);
        // The restore tool hides the edges slider.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.linearSeekEdges).getVisibility());
        // Restoring from column 80 to 120 on the same row is applied asynchronously, so the test
        // waits for the second step.
        stroke(80, 120, 50);
        assertTrue(Robo.until(() -> p.actionCount == 2, 5000));
        frame();

        // Once the restore is committed its path is cleared; column 100 is red again, while column
        // 30, outside the restore stroke, stays erased.
        assertNull(p.undeletePath);
        assertEquals(RED, px(100, 50));
        assertEquals(0, Color.alpha(px(30, 50)));
        // Undo removes only the restore step, so column 100 is erased again.
        click(R.id.buttonUndoL);
        assertEquals(0, Color.alpha(px(100, 50)));
    }

    @Test
    public void undoRedoCountStepsAndResetRestoresDefaults() throws Exception {
        start(picture(false), false, true);
        tap(50, 50);
        tap(150, 50);
        assertEquals(a.getString(R.string.undo) + " (2)", label(R.id.buttonUndoText));
        assertEquals(a.getString(R.string.redo) + " (0)", label(R.id.buttonRedoText));
        // Undo moves one step from the undo count to the redo count.
        click(R.id.buttonUndoL);
        assertEquals(a.getString(R.string.undo) + " (1)", label(R.id.buttonUndoText));
        assertEquals(a.getString(R.string.redo) + " (1)", label(R.id.buttonRedoText));
        click(R.id.buttonRedoL);
        click(R.id.buttonUndoL);
        // After redo and then undo, a new tap adds a step and empties the redo list, leaving two
        // steps.
        tap(100, 50);
        assertEquals(2, p.actionCount);
        assertEquals(a.getString(R.string.redo) + " (0)", label(R.id.buttonRedoText));

        // Size, tolerance and background are changed first, so reset has something to restore.
        slide(a.sizeSeek, 90);
        slide(a.toleranceSeek, 0);
        click(R.id.buttonBackgroundL);
        click(R.id.imageVioletCircle);
        // Reset returns the sliders to size 29, offset 33, edges 50 and tolerance 43, stores them,
        // sets revealSize to 30 and selects the light grid with colour pair 0.
        click(R.id.buttonResetL);
        assertEquals(30, p.revealSize);
        assertEquals(29, a.sizeSeek.getProgress());
        assertEquals(33, a.offsetSeek.getProgress());
        assertEquals(50, a.edgesSeek.getProgress());
        assertEquals(43, a.toleranceSeek.getProgress());
        assertEquals(29, prefs.getInt("ereserSliderSize", -1));
        assertEquals(43, prefs.getInt("eraserMagicWand", -1));
        assertEquals(0, a.chessBoard.colorPairIndex);
        assertEquals(0, a.findViewById(R.id.imageLightGrid).getPaddingLeft());
        // Reset leaves the edit history alone, so both steps remain.
        assertEquals(2, p.actionCount);
    }

    void save() {
        // This acts as a tap on the add sticker menu item, which starts the save.
        shadowOf(a).clickMenuItem(R.id.menu_add_sticker);
    }

    @Test
    public void saveWritesCroppedPngAndOpensShadowScreen() throws Exception {
        start(picture(false), false, true);
        // The wand clears the white and the grey band, leaving only the 80 by 40 red block.
        wand(5, 50);
        save();
        Intent[] shadow = new Intent[1];
        // Other activities may have been started first, so started intents are drained until one
        // for ShadowActivity appears.
        assertTrue(Robo.until(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && ShadowActivity.class.getName().equals(i.getComponent().getClassName())) {
                shadow[0] = i;
            }
            return shadow[0] != null;
        }, 5000));
        Uri uri = shadow[0].getParcelableExtra("EXTRA_URI");
        File png = new File(uri.getPath());
        // The file is written to dpmimages under the app's files directory.
        assertEquals(new File(a.getFilesDir(), "dpmimages"), png.getParentFile());
        assertTrue(png.getName().endsWith(".png"));
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(png.getPath());
        // The saved image is cropped to the red block, 80 by 40, so its first pixel is red.
        assertEquals(80, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertEquals(RED, saved.getPixel(0, 0));
        // The save's progress dialog is cleared once the save ends.
        assertNull(a.progressDialog4);
    }

    @Test
    public void saveWithoutShareSaveReturnsTheUri() throws Exception {
        // Without IS_SHARE_SAVE the activity finishes with RESULT_OK (-1) and returns the file's
        // URI as the result data.
        start(picture(false), false, false);
        save();
        assertTrue(Robo.until(() -> a.isFinishing(), 5000));
        assertEquals(-1, shadowOf(a).getResultCode());
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getData().getPath());
        // Nothing was erased, so the saved image keeps the full 200 px width.
        assertEquals(200, saved.getWidth());
    }

    @Test
    public void saveWithAllPixelsErasedShowsDialog() throws Exception {
        // On the plain white picture one wand tap clears every pixel, leaving nothing to save.
        start(picture(true), false, true);
        wand(5, 50);
        save();
        assertTrue(Robo.until(() -> a.progressDialog4 == null, 5000));
        assertEquals(a.getString(R.string.deletedAllPixels),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void saveWriteErrorShowsErrorSaving() throws Exception {
        start(picture(false), false, true);
        // Replacing the dpmimages folder with a plain file makes writing the PNG fail.
        File dir = new File(a.getFilesDir(), "dpmimages");
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
        dir.delete();
        assertTrue(dir.createNewFile());
        save();
        assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals(a.getString(R.string.errorSaving), ShadowToast.getTextOfLatestToast());
        // The failure shows errorSaving and clears the progress dialog.
        assertNull(a.progressDialog4);
    }

    @Test
    public void backWithoutChangesLeavesAtOnce() throws Exception {
        start(picture(false), false, true);
        // With no steps there is nothing to lose, so back finishes at once.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterAStepAsksToDiscardYesLeavesAndReleases() throws Exception {
        start(picture(false), false, true);
        // One tap makes a step, so back now asks before discarding.
        tap(100, 50);
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.discardChanges), shadowOf(d).getMessage().toString());
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.settle(50);
        assertTrue(a.isFinishing());
        Bitmap original = p.originalBitmap;
        // Destroying the activity releases the panel: its original bitmap is recycled and the step
        // list emptied, which happens asynchronously.
        ctl.pause().stop().destroy();
        assertTrue(Robo.until(() -> original.isRecycled() && p.steps.isEmpty(), 3000));
    }
}
