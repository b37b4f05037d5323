/*
 * Robolectric tests that drive BlendImageActivity end to end with native graphics. Each test
 * writes a generated photo and sticker into the cache directory, opens the activity through open()
 * and waits for the view to load. It then checks the view's fields, the activity's sliders and the
 * pixels of the rendered composite. Touches are given in background-bitmap coordinates and mapped
 * through view.toViewPoint, and sticker points are mapped with at(), so the checks can follow a
 * sticker through moves, scaling, rotation and flips. drawn() has to run after each change before
 * pixels are read, because drawing is what sets the view's scale.
 */
package com.obletix.blend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import ads.AdShowState;
import app.sticker.StickerItem;
import com.obletix.backremove.R;
import com.obletix.ui.ShareSaveActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import geometry.Vector2;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
public class BlendImageActivityTest {
    /**
     * These are the colours of the generated pictures. assertColor compares them channel by
     * channel with a tolerance, so JPEG loss does not fail a test.
     */
    static final int GREEN = 0xFF00C000, YELLOW = 0xFFFFFF00, RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    Context ctx;
    ActivityController<BlendImageActivity> ctl;
    BlendImageActivity act;
    BlendImageView view;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Stores 1 under dataconsent before any activity starts, the value ConsentDataActivity's
        // Yes button saves.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("dataconsent", 1).commit();
        AdShowState.lastShownTime = System.currentTimeMillis(); // no interstitial in the way
        // askOnClose is static and outlives each activity, so it is set back to true before every
        // test.
        BlendImageActivity.askOnClose = true;
    }

    /** A 2560x1000 photo, left half green, right half yellow, with the given EXIF orientation. */
    Uri background(int exif) throws Exception {
        Bitmap b = Bitmap.createBitmap(2560, 1000, Bitmap.Config.ARGB_8888);
        b.eraseColor(YELLOW);
        Canvas c = new Canvas(b);
        // Clipping to the left 1280 columns makes drawColor paint only the left half green over
        // the yellow fill.
        c.clipRect(0, 0, 1280, 1000);
        c.drawColor(GREEN);
        File f = new File(ctx.getCacheDir(), "bg" + exif + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // EXIF orientation 1 is the normal one, so no tag is written for it. Any other value is
        // written into the saved JPEG.
        if (exif != 1) {
            ExifInterface e = new ExifInterface(f.getAbsolutePath());
            e.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exif));
            e.saveAttributes();
        }
        return Uri.fromFile(f);
    }

    /** A PNG with a transparent 10 px frame; inside, the left half is one colour, the right another. */
    Uri sticker(String name, int w, int h, int left, int right) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The clip leaves a 10 px border untouched, so that frame stays transparent. For the
        // 400x100 sticker the left colour fills x 10..199 and y 10..89.
        c.clipRect(10, 10, w / 2, h - 10);
        c.drawColor(left);
        // A fresh Canvas starts without the first clip. Clipping c again would intersect the two
        // rectangles, which share no width, and leave the right half empty.
        c = new Canvas(b);
        c.clipRect(w / 2, 10, w - 10, h - 10);
        c.drawColor(right);
        File f = new File(ctx.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * Passes the background as EXTRA_URI and the optional sticker as EXTRA_URI_02. It then polls
     * for up to 10 s until the background is loaded and, when a sticker was given, until it has
     * been added, since both finish only after setup.
     */
    void open(Uri bg, Uri st) {
        Intent i = new Intent(ctx, BlendImageActivity.class).putExtra("EXTRA_URI", bg).putExtra("EXTRA_URI_02", st);
        ctl = Robolectric.buildActivity(BlendImageActivity.class, i).setup();
        act = ctl.get();
        shadowOf(act).setIsTaskRoot(false); // the app opens it from another screen
        view = act.blendImageView;
        assertTrue(Robo.until(() -> view.backBitmap != null && (st == null || view.stickers.size() == 1), 10000));
        Robo.settle(100);
    }

    /** Draws the view as the screen would (this sets its scale) and returns the composite it shows. */
    Bitmap drawn() {
        // The canvas is thrown away; only the side effect of drawing matters before the export
        // bitmap is read.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return view.getBitmapForExport();
    }

    /** A point of the sticker's own picture (in its pixels) in background space. */
    static Vector2 at(StickerItem s, float x, float y) {
        // Offsets the point from the sticker's centre, scales it by scaleX/scaleY, turns it by
        // rotation in radians and adds position; flipped is not applied. Example: the fitted
        // 400x100 sticker at scale 0.5, centred at (200,512) and unrotated, maps pixel (100,50) to
        // (200 + (100-200)*0.5, 512) = (150,512).
        Vector2 v = Vector2.rotate(new Vector2((x - s.width / 2f) * s.scaleX, (y - s.height / 2f) * s.scaleY), s.rotation);
        return new Vector2(s.position.x + v.x, s.position.y + v.y);
    }

    void touch(int action, Vector2 bitmapPoint) {
        // Coordinates go through toViewPoint, which uses the scale that the last drawn() set.
        Vector2 p = view.toViewPoint(bitmapPoint);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    static int px(Bitmap b, Vector2 p) {
        return b.getPixel(Math.round(p.x), Math.round(p.y));
    }

    static void assertColor(int expected, int actual) {
        // Alpha is ignored and each channel may differ by up to 39, which absorbs JPEG artefacts
        // and anti-aliased edges.
        boolean near = Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
        assertTrue(String.format("expected %08x, got %08x", expected, actual), near);
    }

    @Test
    public void openTurnsAndCapsBackgroundAndAddsStickerCentredFittedSelected() throws Exception {
        open(background(6), sticker("wide", 400, 100, RED, BLUE));
        // 2560x1000 decodes at 1280x500, EXIF 6 turns it upright (500x1280), then it is fitted to 1024.
        assertEquals(400, view.backBitmap.getWidth());
        assertEquals(1024, view.backBitmap.getHeight());
        StickerItem s = view.stickers.get(0);
        // The sticker starts at the background's centre, (400/2, 1024/2).
        assertEquals(200f, s.position.x, 0.01f);
        assertEquals(512f, s.position.y, 0.01f);
        // Fitted inside the narrow background: half its width.
        assertEquals(200f, s.width * s.scaleX, 0.5f);
        assertEquals(s.id, view.selectedStickerId);
        assertEquals(s.id, act.selectedStickerId);
        assertEquals(View.VISIBLE, act.sliderLayout.getVisibility());
        assertEquals(0, act.transSeekBar.getProgress()); // opacity 100
        assertEquals(0, act.blendSeekBar.getProgress());
        Bitmap shown = drawn();
        assertColor(GREEN, shown.getPixel(200, 20)); // the photo's left side is now on top
        assertColor(YELLOW, shown.getPixel(200, 1000));
        // at(s,100,50) is the middle of the sticker's left, red half and at(s,300,50) the middle
        // of its right, blue half.
        assertColor(RED, px(shown, at(s, 100, 50)));
        assertColor(BLUE, px(shown, at(s, 300, 50)));
        assertColor(GREEN, px(shown, at(s, 100, 3))); // transparent frame shows the background
    }

    @Test
    public void tapSelectsAndRaisesStickerTapOutsideDeselects() throws Exception {
        open(background(6), sticker("wide", 400, 100, RED, BLUE));
        StickerItem a = view.stickers.get(0);
        // The second sticker is added after opening. The wait ends once there are two stickers and
        // the selection has moved off the first.
        act.addStickerFromUri(sticker("tall", 50, 400, Color.MAGENTA, Color.MAGENTA));
        assertTrue(Robo.until(() -> view.stickers.size() == 2 && view.selectedStickerId != a.id, 10000));
        StickerItem b = view.findStickerById(view.selectedStickerId);
        // This point lies where the stickers overlap, on the wide sticker's blue half, which
        // begins at x 200.
        Vector2 overlap = new Vector2(210, 512);
        assertColor(Color.MAGENTA, px(drawn(), overlap)); // the newer sticker lies on top
        tap(at(a, 60, 50)); // a's left end, outside b
        assertEquals(a.id, view.selectedStickerId);
        assertEquals(a.id, act.selectedStickerId);
        // Selecting a sticker also raises it above the other one in zOrder.
        assertTrue(a.zOrder > b.zOrder);
        assertColor(BLUE, px(drawn(), overlap)); // a is now drawn over b
        // This tap hits no sticker, so both the view and the activity clear the selection to -1
        // and the sliders hide.
        tap(new Vector2(200, 100));
        assertEquals(-1, view.selectedStickerId);
        assertEquals(-1, act.selectedStickerId);
        assertEquals(View.INVISIBLE, act.sliderLayout.getVisibility());
    }

    void tap(Vector2 p) {
        touch(MotionEvent.ACTION_DOWN, p);
        touch(MotionEvent.ACTION_UP, p);
    }

    /** Presses at from, moves a step, then on through the given points and lets go at the last. */
    void drag(Vector2 from, Vector2... to) {
        touch(MotionEvent.ACTION_DOWN, from);
        // A small first move follows the press before the listed points.
        touch(MotionEvent.ACTION_MOVE, new Vector2(from.x + 0.5f, from.y + 0.2f));
        for (Vector2 p : to) {
            touch(MotionEvent.ACTION_MOVE, p);
        }
        // to must hold at least one point, because the release reuses its last element.
        touch(MotionEvent.ACTION_UP, to[to.length - 1]);
    }

    /**
     * Opens the standard scene and draws once, so the view's scale is set before any touch is
     * mapped.
     */
    StickerItem openWide() throws Exception {
        open(background(6), sticker("wide", 400, 100, RED, BLUE));
        drawn();
        return view.stickers.get(0);
    }

    @Test
    public void draggingTheBodyMovesTheSticker() throws Exception {
        StickerItem s = openWide();
        // Pressing the sticker's centre and moving 50 right and 88 down shifts its position by the
        // same amounts in background space.
        drag(new Vector2(200, 512), new Vector2(250, 600));
        assertEquals(250f, s.position.x, 1f);
        assertEquals(600f, s.position.y, 1f);
        // (200,600) is now 50 left of the centre, inside the red half, which reaches about 95 px
        // left of the centre at scale 0.5.
        assertColor(RED, px(drawn(), new Vector2(200, 600)));
    }

    @Test
    public void scaleCornerScalesTheSticker() throws Exception {
        StickerItem s = openWide();
        Vector2 corner = at(s, 400, 100); // corner 2
        // The target doubles the corner's offset from the centre (200,512), so the scale goes from
        // the fitted 0.5 to 1.
        drag(corner, new Vector2(2 * corner.x - 200, 2 * corner.y - 512));
        assertEquals(1f, s.scaleX, 0.02f);
        assertEquals(1f, s.scaleY, 0.02f);
        assertColor(RED, px(drawn(), new Vector2(30, 512))); // 400 wide now, edge to edge
    }

    @Test
    public void rotateCornerRotatesAndSnapsNearRightAngles() throws Exception {
        StickerItem s = openWide();
        Vector2 corner = at(s, 400, 0); // corner 1
        Vector2 c = new Vector2(200, 512);
        touch(MotionEvent.ACTION_DOWN, corner);
        // Moves in steps to 1, 40 and 80 degrees about the centre without lifting, and the sticker
        // turns by the swept angle. At 80 degrees it is not snapped.
        for (int deg : new int[] {1, 40, 80}) {
            Vector2 r = Vector2.rotate(new Vector2(corner.x - c.x, corner.y - c.y), (float) Math.toRadians(deg));
            touch(MotionEvent.ACTION_MOVE, new Vector2(c.x + r.x, c.y + r.y));
        }
        assertEquals(80, Math.toDegrees(s.rotation), 0.5);
        // At 88.5 degrees the release snaps rotation to exactly 90, while savedRotation keeps the
        // raw angle.
        Vector2 r = Vector2.rotate(new Vector2(corner.x - c.x, corner.y - c.y), (float) Math.toRadians(88.5));
        touch(MotionEvent.ACTION_MOVE, new Vector2(c.x + r.x, c.y + r.y));
        touch(MotionEvent.ACTION_UP, new Vector2(c.x + r.x, c.y + r.y));
        assertEquals((float) Math.toRadians(90), s.rotation, 0f); // snapped
        assertEquals(88.5, Math.toDegrees(s.savedRotation), 0.5); // the raw angle is kept
        Bitmap shown = drawn();
        assertColor(RED, px(shown, new Vector2(200, 512 - 60))); // the red half now points up
        assertColor(BLUE, px(shown, new Vector2(200, 512 + 60)));
    }

    @Test
    public void flipCornerMirrorsTheDrawnSticker() throws Exception {
        StickerItem s = openWide();
        tap(at(s, 0, 100)); // corner 3
        assertTrue(s.flipped);
        Bitmap shown = drawn();
        // at() ignores the flip, so the same source pixels now show the opposite colours.
        assertColor(BLUE, px(shown, at(s, 100, 50)));
        assertColor(RED, px(shown, at(s, 300, 50)));
    }

    /** Touches a slider at the given share of its track, as a finger would. */
    static void slide(View bar, float share) {
        // Maps a share from 0 to 1 onto the track between the paddings; 0.5 with equal paddings
        // lands in the middle.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A press and release at one point move the bar straight to that position, with no drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void slidersSetOpacityAndSoftEdgeSeenInDrawing() throws Exception {
        StickerItem s = openWide();
        Vector2 middle = at(s, 100, 50);
        // This point lies 3 source pixels inside the transparent frame's inner edge at y 10, close
        // enough for the soft edge to fade it.
        Vector2 nearEdge = at(s, 100, 13);
        assertColor(RED, px(drawn(), nearEdge));
        slide(act.transSeekBar, 0.5f);
        assertEquals(50, act.transSeekBar.getProgress());
        assertEquals(53, s.opacity); // inverted: 5 + round(0.5 * 95)
        Bitmap shown = drawn();
        int faded = px(shown, middle);
        assertColor(0xFFFF7800, faded); // 53 % red over the yellow half
        slide(act.blendSeekBar, 0.2f);
        // Progress 20 is stored unchanged as outlineWidth.
        assertEquals(20, s.outlineWidth);
        shown = drawn();
        // The soft edge leaves the middle as it was but fades the pixel near the edge to the green
        // background.
        assertColor(faded, px(shown, middle));
        assertColor(GREEN, px(shown, nearEdge)); // the soft edge shows the background
    }

    Intent nextStarted() {
        // A one-element array lets the lambda keep the intent it polled. The method returns null
        // if nothing starts within 10 s, because until's result is ignored.
        Intent[] next = new Intent[1];
        Robo.until(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void cropMenuMakesTheCroppedPictureTheBackgroundAndKeepsStickers() throws Exception {
        StickerItem s = openWide();
        shadowOf(act).clickMenuItem(R.id.menu_crop_image);
        Intent crop = nextStarted();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop intent is run in a CropImageActivity built by Robolectric, since the shadow
        // only records started intents.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Robo.settle(100);
        // The crop window is reached through content, its first child and that child's first
        // child. The button clicked below is the second child of the root's second child.
        ViewGroup root = (ViewGroup) cropper.findViewById(android.R.id.content);
        root = (ViewGroup) root.getChildAt(0);
        View window = root.getChildAt(0);
        // The upright 500x1280 picture sits centred in the crop view; drag its bottom-right corner to half height.
        float k = Math.min(window.getWidth() / 500f, window.getHeight() / 1280f);
        float right = (window.getWidth() + 500 * k) / 2, bottom = (window.getHeight() + 1280 * k) / 2;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, bottom, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, right, bottom - 640 * k, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, bottom - 640 * k, 0));
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap before = view.backBitmap;
        // Hands the cropper's result intent back to the blend activity as the answer to its crop
        // request.
        shadowOf(act).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(Robo.until(() -> view.backBitmap != before, 10000));
        // The top half (500x640), fitted to 1024: all green now.
        assertEquals(800, view.backBitmap.getWidth());
        assertEquals(1024, view.backBitmap.getHeight());
        assertColor(GREEN, view.backBitmap.getPixel(400, 1000));
        assertEquals(1, view.stickers.size());
        // It is the same object: the crop replaces the background but keeps the sticker list.
        assertTrue(view.stickers.get(0) == s);
        assertColor(RED, px(drawn(), at(s, 100, 50)));
        // The crop is already upright, so the finished picture is not turned again.
        shadowOf(act).clickMenuItem(R.id.menu_finish);
        Bitmap full = BitmapFactory.decodeFile(((Uri) nextStarted().getParcelableExtra("EXTRA_URI")).getPath());
        // Only the aspect is checked, 500/640, within 0.02.
        assertEquals(500f / 640, (float) full.getWidth() / full.getHeight(), 0.02f);
    }

    @Test
    public void finishRendersFullSizeJpegAndOpensShareSave() throws Exception {
        StickerItem s = openWide();
        shadowOf(act).clickMenuItem(R.id.menu_finish);
        Intent share = nextStarted();
        assertEquals(ShareSaveActivity.class.getName(), share.getComponent().getClassName());
        File out = new File(((Uri) share.getParcelableExtra("EXTRA_URI")).getPath());
        // Canonical paths keep symbolic links or relative parts from causing false mismatches
        // against the dpmimages folder.
        assertEquals(new File(act.getFilesDir(), "dpmimages").getCanonicalPath(), out.getParentFile().getCanonicalPath());
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough to get the MIME type without
        // decoding pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        Bitmap full = BitmapFactory.decodeFile(out.getPath());
        // The source photo at full size (2560x1000), turned upright; the view showed it at 400x1024.
        assertEquals(1000, full.getWidth());
        assertEquals(2560, full.getHeight());
        assertColor(GREEN, full.getPixel(500, 50));
        assertColor(YELLOW, full.getPixel(500, 2500));
        Vector2 red = at(s, 100, 50), blue = at(s, 300, 50);
        // The view's background is 1024 high and the output 2560, so view coordinates scale by
        // 2560/1024 = 2.5.
        assertColor(RED, full.getPixel(Math.round(red.x * 2.5f), Math.round(red.y * 2.5f)));
        assertColor(BLUE, full.getPixel(Math.round(blue.x * 2.5f), Math.round(blue.y * 2.5f)));
    }

    @Test
    public void finishShowsErrorWhenTheBackgroundCopyIsGone() throws Exception {
        // With EXIF 1 and no sticker, open() only waits for the background.
        open(background(1), null);
        // croppedPath is the activity's copy of the background; once it is deleted, finishing has
        // nothing to render.
        assertTrue(new File(act.croppedPath).delete());
        shadowOf(act).clickMenuItem(R.id.menu_finish);
        // The error dialog may appear later, so whether it is showing is polled.
        assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        assertEquals(act.getString(R.string.somethingWrong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No share screen is started after the failure.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void backAsksOnceStickerSelectedDontAskAgainAndLeavingReleasesBitmaps() throws Exception {
        StickerItem s = openWide();
        Bitmap picture = s.bitmap;
        // With askOnClose true, the first back press shows the returnToMain dialog instead of
        // leaving.
        act.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.returnToMain), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // don't ask again
        Robo.settle(50);
        assertTrue(act.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("askOnBlendClose", true));
        // Drives the lifecycle to destroy. stickers becomes null only after that, so it is polled.
        ctl.pause().stop().destroy();
        assertTrue(Robo.until(() -> view.stickers == null, 5000));
        assertNull(view.backBitmap);
        // The sticker bitmap captured before leaving has been recycled.
        assertTrue(picture.isRecycled());
        // The next blend screen leaves at once.
        openWide();
        act.onBackPressed();
        assertTrue(act.isFinishing());
        // No new dialog was shown: the latest one is still the dialog from the first screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == ask);
    }
}
