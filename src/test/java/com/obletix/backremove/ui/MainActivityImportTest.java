/*
 * Drives the main screen's Create flow end to end, with native graphics so real bitmaps are drawn,
 * encoded and decoded. Each test starts MainActivity with consent already stored and opens the
 * Create sheet. It answers the request the app starts with a test picture written to the cache
 * dir, runs the crop screen on it and checks the eraser intent. nextStarted, crop and lastStarted
 * all take entries off the shadow's queues of started activities, so calls must follow the order
 * the app starts them, and an entry one helper takes is gone for the next. The permission test
 * forces SDK_INT to 30 and restores it in finally.
 */
package com.obletix.backremove.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obletix.backremove.R;
import com.obletix.pixabay.ui.PixabaySearchActivity;
import com.obletix.sticker.ui.StickerEraserActivity04;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import testutil.Robo;

/** Create on the main screen: picture source, crop screen, eraser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityImportTest {

    static MainActivity startMain() {
        // Stores dataconsent=1 first; MainActivityTest shows that with 0 the screen opens the
        // consent screen instead of the main controls.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("dataconsent", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity finishes loading after setup returns, so this polls for up to 5 s for
        // initialized; a timeout fails the assert rather than hanging.
        assertTrue(Robo.until(() -> main.initialized, 5000));
        return main;
    }

    /** Taps Create, then the sheet's item with the given label. */
    static void choose(MainActivity main, int label) {
        main.findViewById(R.id.linearCreateNews).performClick();
        // The sheet is the latest dialog shown after the click; its item is found by label text,
        // since the search below compares strings only.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(label));
        assertNotNull(item);
        item.performClick();
    }

    static View find(View v, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // string exactly, or null when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // A view that is neither a match nor a ViewGroup fails the loop condition at once, which
        // ends that branch.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** A 40x20 picture, left half red, right half blue. */
    static File picture(Context c, String name) throws Exception {
        // Columns 0 to 19 stay red and 20 to 39 turn blue. The crop helper drags the left edge to
        // the middle, so only the blue half should survive.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        File f = new File(c.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // PNG at quality 100 is lossless, so the decoded pixels compare exactly equal to
        // Color.BLUE later.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    /** Waits for the next activity started for a result, passing over plain starts and permission requests. */
    static IntentForResult nextStarted(Activity a) {
        IntentForResult r;
        // Plain startActivity calls show up in the same queue with a negative request code.
        // Permission requests are also recorded here. Both are skipped so that the caller gets the
        // app's real next request.
        do {
            // peek leaves the entry queued, so the get below removes the same entry the wait saw.
            assertTrue(Robo.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000));
            r = shadowOf(a).getNextStartedActivityForResult();
        } while (r.requestCode < 0 || "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction()));
        return r;
    }

    /**
     * Opens the crop screen the app started (request 203), drags the crop window's left edge to the
     * middle and confirms, or cancels. Returns the picture the crop screen was given.
     */
    static Uri crop(Activity host, Uri source, boolean confirm) {
        IntentForResult started = nextStarted(host);
        // The app must start CropImageActivity with request 203; a different code or screen fails
        // here before any touch is sent.
        assertEquals(203, started.requestCode);
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // Reads the source the crop screen will load from the bundle the library uses; a null
        // expected source skips the comparison.
        Uri from = started.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        assertTrue(source == null || source.equals(from));
        // Built with the very intent the app sent, so the crop screen loads the same picture the
        // app chose.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Child 0 of the layout root is the crop image view and child 1 is the button row, where
        // index 1 confirms and index 0 cancels.
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        View image = root.getChildAt(0);
        float w = image.getWidth();
        float h = image.getHeight();
        // Fit-centre scale. For a 400x400 view: scale=min(10,20)=10, so the picture is drawn
        // 400x200. Its top is then (400-200)/2=100 and its left edge (400-400)/2=0. The drag ends
        // at x=200, which is picture column 20, the red/blue border.
        float scale = Math.min(w / 40, h / 20);
        float top = (h - 20 * scale) / 2;
        // Presses at the picture's top-left corner, moves to the middle column at the same height
        // and lifts, so the window's left side ends near column 20.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (w - 40 * scale) / 2, top, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2, top, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2, top, 0));
        ((ViewGroup) root.getChildAt(1)).getChildAt(confirm ? 1 : 0).performClick();
        // Both buttons must finish the crop screen; the result reaches the app only through its
        // own result handling.
        assertTrue(cropper.isFinishing());
        return from;
    }

    /** The latest activity started, plain or for a result; forgets the earlier ones. */
    static Intent lastStarted(Activity a) {
        // Keeps the first entry returned, then the empty-bodied loop drains the rest. Later
        // getNextStartedActivity calls then see only starts made after this call. It returns null
        // when nothing was started.
        Intent last = shadowOf(a).getNextStartedActivity();
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
        return last;
    }

    /** Taps a dialog button; the dialog calls its listener from the main looper. */
    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // The button's listener runs from the main looper, so the looper is idled to run it before
        // press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The eraser was started with a file that holds the right (blue) half of the picture. */
    static void assertEraserGotCrop(Intent eraser) {
        assertEquals(StickerEraserActivity04.class.getName(), eraser.getComponent().getClassName());
        // The defaults are the opposite of the expected values, so a missing extra fails just like
        // a wrong one.
        assertFalse(eraser.getBooleanExtra("IS_CIRCLE", true));
        assertTrue(eraser.getBooleanExtra("IS_SHARE_SAVE", false));
        Bitmap out = BitmapFactory.decodeFile(eraser.getStringExtra("IMAGE_PATH"));
        // Width 19 to 21 allows one pixel of rounding either side of 20 from the touch-to-picture
        // mapping. Height must stay 20 because the drag moves only the left side.
        assertTrue(out.getWidth() >= 19 && out.getWidth() <= 21 && out.getHeight() == 20);
        // Row 10 is sampled in the middle and last columns; both must be blue, so the kept part
        // comes from the right half.
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 2, 10));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() - 1, 10));
    }

    @Test
    public void createFromGalleryCropsAndOpensEraser() throws Exception {
        MainActivity main = startMain();
        choose(main, R.string.pickFromGallery);
        IntentForResult picker = nextStarted(main);
        assertEquals(714, picker.requestCode);
        Intent get = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        Uri pic = Uri.fromFile(picture(main, "pick.png"));
        // Feeds the chooser's result back as if the user picked the test file; the crop screen
        // must then receive this same URI.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pic));
        crop(main, pic, true);

        IntentForResult eraser = nextStarted(main);
        // After a confirmed crop, the eraser is started for a result with request 3.
        assertEquals(3, eraser.requestCode);
        assertEraserGotCrop(eraser.intent);
    }

    @Test
    public void cameraAndPixabayResultsReachTheCropScreen() throws Exception {
        MainActivity main = startMain();
        // Registers a fake camera activity so the IMAGE_CAPTURE intent resolves to something.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        choose(main, R.string.takePhoto);
        IntentForResult capture = nextStarted(main);
        assertEquals(2, capture.requestCode);
        // The capture intent must carry an output URI, the file the camera app is to write.
        assertNotNull(capture.intent.getParcelableExtra("output"));
        // The camera app writes the photo to the file the app named.
        assertTrue(main.cameraFile.getName().startsWith("Camera_"));
        // Plays the camera app's part by moving a test picture into the file the app named. The
        // result below therefore carries no data.
        assertTrue(picture(main, "shot.png").renameTo(main.cameraFile));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The crop screen must get the camera file itself, so the app reads the photo from the
        // file it chose and not from the result intent.
        crop(main, Uri.fromFile(main.cameraFile), true);
        assertEquals(3, nextStarted(main).requestCode);

        choose(main, R.string.searchPixabay);
        IntentForResult search = nextStarted(main);
        assertEquals(715, search.requestCode);
        assertEquals(PixabaySearchActivity.class.getName(), search.intent.getComponent().getClassName());
        Uri found = Uri.fromFile(picture(main, "found.png"));
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, new Intent().setData(found));
        // Cancelled: this part only checks that the search result's URI reached the crop screen.
        crop(main, found, false);
    }

    @Test
    public void pickWithoutDataShowsErrorAndCancelledCropChangesNothing() throws Exception {
        MainActivity main = startMain();
        choose(main, R.string.pickFromGallery);
        IntentForResult picker = nextStarted(main);
        // OK without data is an error case: the app shows the somethingWrong dialog and starts no
        // crop.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null);
        // Robo.settle lets the app's posted work run before the latest dialog is read.
        Robo.settle(300);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.somethingWrong), shadowOf(error).getMessage().toString());
        press(error, AlertDialog.BUTTON_POSITIVE);
        assertFalse(main.isFinishing());

        // Clears the dialog record so the loop below sees only dialogs shown from here on.
        ShadowDialog.reset();
        Uri pic = Uri.fromFile(picture(main, "pick.png"));
        // The same picker intent is reused to deliver a second result for the same request code.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pic));
        crop(main, pic, false);
        Robo.settle(300);
        // After a cancelled crop nothing more is started and no dialog is left showing.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(main.isFinishing());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }

        // A search result without data is dropped like one without a URI.
        choose(main, R.string.searchPixabay);
        // OK with null data from the search screen; the null check after settling shows that no
        // crop screen follows.
        shadowOf(main).receiveResult(nextStarted(main).intent, Activity.RESULT_OK, null);
        Robo.settle(300);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void deniedStoragePermissionShowsSettingsOrRationale() {
        int sdk = Build.VERSION.SDK_INT;
        // At SDK 30 the Create sheet's gallery item asks for WRITE_EXTERNAL_STORAGE first, with
        // request code 1. SDK_INT is a static shared by every test in the JVM, so finally puts
        // back the saved value even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            MainActivity main = startMain();
            String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String[] perms = {perm};
            int[] denied = {PackageManager.PERMISSION_DENIED};
            choose(main, R.string.pickFromGallery);
            assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);

            // Denied for good: the settings dialog, whose button opens this app's settings page.
            main.onRequestPermissionsResult(1, perms, denied);
            // Gives the app time to build and show the dialog before the latest one is read.
            Robo.settle(500);
            AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.storagePermissionImport), shadowOf(settings).getMessage().toString());
            // Drains earlier starts, so the next entry read after the tap is the settings intent
            // itself.
            lastStarted(main);
            press(settings, AlertDialog.BUTTON_POSITIVE);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
            // The settings page is addressed with a package: URI naming this app's package.
            assertEquals("package:com.obletix.backremove", open.getDataString());
            // The negative button closes the dialog and leaves the main screen open.
            press(settings, AlertDialog.BUTTON_NEGATIVE);
            assertFalse(main.isFinishing());

            // Denied once: the rationale, whose OK asks again and whose Cancel keeps the screen.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
            main.onRequestPermissionsResult(1, perms, denied);
            Robo.settle(500);
            AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
            // A new dialog object must be shown; an identical reference would mean the settings
            // dialog was reused.
            assertTrue(rationale != settings && rationale.isShowing());
            press(rationale, AlertDialog.BUTTON_NEGATIVE);
            assertFalse(main.isFinishing());
            // Keeps the last permission request so a new request object after OK proves a second
            // request was made.
            Object asked = shadowOf(main).getLastRequestedPermission();
            press(rationale, AlertDialog.BUTTON_POSITIVE);
            assertTrue(asked != shadowOf(main).getLastRequestedPermission());

            // Granted: the picker opens.
            main.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
            // Once granted, the held import resumes and the gallery chooser is started with
            // request 714.
            assertEquals(714, nextStarted(main).requestCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
