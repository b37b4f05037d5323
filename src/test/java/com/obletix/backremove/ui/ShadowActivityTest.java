/*
 * Robolectric tests that drive ShadowActivity end to end. Each test builds the activity with a
 * generated PNG passed as EXTRA_URI, waits for the first render to finish, then works its views
 * and checks the rendered bitmap, dialogs, toasts and the activities it starts. The helpers share
 * the ctl and act fields, so open must run before bars, px, colorDialog, menuChoice, answer or
 * blendIntent. Saving, sharing and the background menu are checked through the file system, a
 * recording media provider and the intents Robolectric records. Some tests lower
 * Build.VERSION.SDK_INT to reach the storage-permission path and restore it in a finally block.
 */
package com.obletix.backremove.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import app.ui.crop.StorageDirs;
import com.obletix.blend.ui.BlendImageActivity;
import com.obletix.pixabay.ui.PixabaySearchActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.R;
import com.obletix.view.ColorRoundedRectView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import progress.ProgressUtils;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowActivityTest {
    /**
     * The application context the helpers use for the cache directory, package manager and content
     * resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; later tests use it to drive the lifecycle, such as the pause and resume after
     * buying.
     */
    private ActivityController<ShadowActivity> ctl;
    /**
     * The helpers read this activity's package-visible state directly: currentBitmap, rendering,
     * the seek bars and the stored progress values.
     */
    private ShadowActivity act;

    /**
     * buyPro adds a purchase to BillingClient, so it is reset after every test rather than only in
     * the tests that buy.
     */
    @After
    public void tearDown() {
        BillingClient.reset();
    }

    /** A 200x200 PNG, transparent but for an opaque square 50..150 of the given colour. */
    private Uri png(String name, int color) throws Exception {
        // ARGB_8888 keeps an alpha channel, so everything outside the square stays at alpha 0 and
        // the alpha checks can tell shadow from empty space.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to the square from 50 to 150; without it the whole 200x200
        // bitmap would be filled and no shadow could show beside it.
        c.clipRect(50, 50, 150, 150);
        c.drawColor(color);
        File f = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so exact colours such as Color.RED survive decoding and the pixel
        // checks can use assertEquals.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(f);
    }

    /**
     * Passing null leaves EXTRA_URI out so the activity takes its error path; setup runs create
     * through resume.
     */
    private void open(Uri uri) {
        Intent i = new Intent(app, ShadowActivity.class);
        if (uri != null) {
            i.putExtra("EXTRA_URI", uri);
        }
        ctl = Robolectric.buildActivity(ShadowActivity.class, i).setup();
        act = ctl.get();
        if (uri != null) {
            // Only a picture start waits, for up to 10 s, until a bitmap exists and no render is
            // running, so px reads a finished preview.
            assertTrue(Robo.until(() -> act.currentBitmap != null && !act.rendering, 10000));
        }
    }

    /** Moves the three bars without letting a render finish in between, then waits for the preview. */
    private void bars(int shadow, int edges, int trans) {
        act.shadowSeekBar.setProgress(shadow);
        act.edgesSeekBar.setProgress(edges);
        act.transSeekBar.setProgress(trans);
        // Checking only rendering is not enough: a render started by the first bar can end before
        // the later bars are set, so all three stored values must match before the preview counts
        // as final.
        assertTrue(Robo.until(() -> !act.rendering && act.shadowProgress == shadow
                && act.edgesProgress == edges && act.transProgress == trans, 10000));
    }

    /**
     * Coordinates are in the picture's own pixels, 0 to 199 for the generated 200x200 image.
     */
    private int px(int x, int y) {
        return act.currentBitmap.getPixel(x, y);
    }

    /**
     * The preview keeps the picture's 200 px width and its red centre. The frame around the
     * preview, drawn into a bitmap of its own size, shows white at its top-left corner and the
     * picture's red at its middle.
     */
    @Test
    public void opensPictureOverChessboard() throws Exception {
        open(png("in.png", Color.RED));
        assertEquals(200, act.currentBitmap.getWidth());
        assertEquals(Color.RED, px(100, 100));
        // The preview's parent is drawn rather than the preview itself, so whatever lies behind
        // the picture is included in the screenshot.
        View frame = (View) act.previewView.getParent();
        Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(screen));
        assertEquals(Color.WHITE, screen.getPixel(0, 0));
        assertEquals(Color.RED, screen.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    /**
     * Without EXTRA_URI the activity shows somethingWrong, and only its positive button finishes
     * it.
     */
    @Test
    public void missingUriShowsErrorThatFinishes() {
        open(null);
        // The error dialog is posted, so the looper must run before the latest dialog can be read.
        Robo.settle(300);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.somethingWrong), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Robo.until(act::isFinishing, 2000));
    }

    /**
     * The bars set shadow offset, edge softness and transparency, and the final preview follows
     * the last values set.
     */
    @Test
    public void slidersDrawShadowAndQueuedMovesEndInLatest() throws Exception {
        open(png("in.png", Color.RED));
        bars(100, 0, 0);
        // offset 100/100 * 200/40 = 5 px right, 2.5 down; full alpha, hard edge at x 155
        assertEquals(Color.BLACK, px(153, 100));
        // The square ends at x 150 and a 5 px offset moves its shadow to 55..155, so x 153 lies in
        // the shadow alone while x 158 lies past it.
        assertEquals(0, Color.alpha(px(158, 100)));
        // The picture is drawn over its own shadow, so the square's centre keeps its red.
        assertEquals(Color.RED, px(100, 100));
        bars(100, 100, 100);
        // With full edges and transparency the same pixel fades to an alpha between 1 and 19, and
        // the softened edge reaches x 160, past the hard edge at 155.
        int a = Color.alpha(px(153, 100));
        assertTrue("faded " + a, a > 0 && a < 20);
        assertTrue(Color.alpha(px(160, 100)) > 0);
        // A zero shadow bar removes the shadow, so x 153 is fully transparent again.
        bars(0, 0, 0);
        assertEquals(0, Color.alpha(px(153, 100)));
    }

    /** Makes this a Play device and buys the ad-free product through the remove-ads screen. */
    private void buyPro(Intent promo) {
        // Registers a package named com.android.vending and sets an ANDROID_ID before the promo
        // screen opens.
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5eed1234");
        // The purchase is registered for productIdFor(0) before the promo screen starts, so the
        // buy button completes it.
        BillingClient.addPurchase(BrrPromoActivity.productIdFor(0), 1);
        BrrPromoActivity p = Robolectric.buildActivity(BrrPromoActivity.class, promo).setup().get();
        Robo.settle(300);
        p.findViewById(R.id.buttonPromoBuy).performClick();
        // The promo screen finishing within 5 s is the sign that the purchase went through.
        assertTrue(Robo.until(p::isFinishing, 5000));
    }

    private AlertDialog colorDialog() {
        // This helper only works once pro is bought; without it the panel click opens the promo
        // screen instead, as the next test shows. Idling the main looper lets the dialog show
        // before it is fetched.
        act.colorPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Before buying, the colour panel opens the promo screen and no colour dialog. After buying,
     * the dialog's swatches, hex field, picker, OK and Cancel are checked, along with storing and
     * reloading the recent colours.
     */
    @Test
    public void shadowColourIsProOnlyAndOkAppliesAndStores() throws Exception {
        open(png("in.png", Color.RED));
        bars(100, 0, 0);
        act.colorPanel.performClick();
        Intent promo = shadowOf(act).getNextStartedActivity();
        assertEquals(BrrPromoActivity.class.getName(), promo.getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        buyPro(promo);
        // The pause and resume cycle comes before checking that the ad divider is gone.
        ctl.pause().resume();
        assertEquals(View.GONE, act.findViewById(R.id.reklamaDivider).getVisibility());

        AlertDialog d = colorDialog();
        // Slot 3 of the recent colours holds four entries, one for each swatch id below.
        int[] recent = ProgressUtils.getRecentColors(3);
        int[] ids = {R.id.color_panel_recent_01, R.id.color_panel_recent_02, R.id.color_panel_recent_03, R.id.color_panel_recent_04};
        for (int i = 0; i < 4; i++) { // each swatch keeps its own colour
            assertEquals(recent[i], ((GradientDrawable) d.findViewById(ids[i]).getBackground()).getColor().getDefaultColor());
        }
        EditText hex = d.findViewById(R.id.editColorText);
        ColorRoundedRectView panel = d.findViewById(R.id.color_panel_new);
        // Typing a hex value updates the new-colour panel at once.
        hex.setText("#00FF00");
        assertEquals(Color.GREEN, panel.getInnerColor());
        d.findViewById(R.id.color_panel_recent_02).performClick();
        // Clicking a recent swatch copies that swatch's colour into the panel.
        assertEquals(ProgressUtils.getRecentColors(3)[1], panel.getInnerColor());
        View pv = d.findViewById(R.id.color_picker_view);
        int before = panel.getInnerColor();
        // A touch at the picker's top centre (y 1) must change the colour, and the picker, panel
        // and hex field must then agree.
        pv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pv.getWidth() / 2f, 1, 0));
        assertNotEquals(before, panel.getInnerColor());
        assertEquals(((ColorPickerView) pv).getColor(), panel.getInnerColor());
        // The hex field shows six upper-case digits without alpha: 0xFF0000FF & 0xFFFFFF gives
        // 0x0000FF, formatted as "#0000FF".
        assertEquals(hex.getText().toString(), String.format("#%06X", panel.getInnerColor() & 0xFFFFFF));
        // The hex is entered without "#"; the wait below expects it to apply as blue.
        hex.setText("0000FF");
        act.shadowSeekBar.setProgress(90); // a render runs while OK queues the colour
        d.findViewById(R.id.linearOk).performClick();
        // OK must do three things: finish the render, set shadowColor to blue and put blue in the
        // last recent slot, index 3.
        assertTrue(Robo.until(() -> !act.rendering && act.shadowColor == Color.BLUE
                && ProgressUtils.getRecentColors(3)[3] == Color.BLUE, 5000));
        // A render started by the colour change may still be queued after the wait.
        Robo.settle(200);
        // At shadow 90 the offset is 90/100 * 5 = 4.5 px, so the shadow spans to x 154.5 and x 153
        // still shows its colour.
        assertEquals(Color.BLUE, px(153, 100));
        assertEquals(Color.BLUE, act.colorPanel.getInnerColor());
        // The recent colours are written to files under filesDir/recentColors.
        assertTrue(new File(app.getFilesDir(), "recentColors").list().length > 0);
        // The next start loads the stored colours back in their order.
        int[] stored = ProgressUtils.getRecentColors(3);
        // Clears slot 3 in memory and forces a reload, which must bring back the same four colours
        // in the same order.
        ProgressUtils.recentColors[3] = new int[4];
        AppConfig.configLoaded = false;
        AppConfig.loadConfig(act);
        assertArrayEquals(stored, ProgressUtils.getRecentColors(3));

        // Cancel drops the typed magenta: the shadow colour and the preview pixel stay blue.
        d = colorDialog();
        ((EditText) d.findViewById(R.id.editColorText)).setText("#FF00FF");
        d.findViewById(R.id.linearCancel).performClick();
        Robo.settle(300);
        assertEquals(Color.BLUE, act.shadowColor);
        assertEquals(Color.BLUE, px(153, 100));
    }

    /** The media store: records each file it is asked to scan. */
    public static class Media extends ContentProvider {
        /**
         * Static, because the activity reaches the provider through the resolver rather than
         * through this test. It is a concurrent list because entries may be added off the test
         * thread while the test reads them.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Method, argument and extras are joined into one string so a test can search for a
            // file name in it.
            scanned.add(method + ":" + arg + extras);
            return null;
        }

        public boolean onCreate() { return true; }
        /**
         * The remaining operations return empty results; the tests only use call.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Fills the name field of the latest dialog and presses its positive button. It then returns
     * whichever dialog is newest: the same one if nothing new opened, or an error or overwrite
     * dialog.
     */
    private AlertDialog saveAs(String name) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.editInput)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.settle(100);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Saving shows a pictureName dialog with a filled-in name. The named PNG is written to the
     * background pictures directory, the toast names that directory, and the media provider is
     * asked to scan the file.
     */
    @Test
    public void saveWritesNamedPngScansAndToasts() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        open(png("in.png", Color.RED));
        act.saveButton.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.pictureName), shadowOf(d).getTitle().toString());
        assertNotEquals("", ((EditText) d.findViewById(R.id.editInput)).getText().toString());
        saveAs("shot");
        File dir = StorageDirs.getBackgroundPicturesDir();
        File out = new File(dir, "shot.png");
        assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(dir.getAbsolutePath()));
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The check samples 2 px up and left of the saved image's centre.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2 - 2, saved.getHeight() / 2 - 2));
        assertTrue(Robo.until(() -> Media.scanned.toString().contains("shot.png"), 5000));
    }

    /**
     * When the name is taken, the next number is used: a(2).png already exists, so saving "a(2)"
     * writes a(3).png. A name with ':' is refused and nothing is written.
     */
    @Test
    public void takenNameIsNumberedAndBadNamesAreRefused() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        open(png("in.png", Color.RED));
        File dir = StorageDirs.getBackgroundPicturesDir();
        dir.mkdirs();
        assertTrue(new File(dir, "a(2).png").createNewFile());
        act.saveButton.performClick();
        saveAs("a(2)");
        // The save ends in its toast; waiting for it keeps the save's last step inside this test.
        assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(new File(dir, "a(3).png").length() > 0);

        act.saveButton.performClick();
        // The refusal message starts with filenameCannotContainChars. Its OK reopens the name
        // dialog with the refused text kept, so it can be edited.
        AlertDialog refused = saveAs("a:b");
        assertTrue(shadowOf(refused).getMessage().toString().startsWith(act.getString(R.string.filenameCannotContainChars)));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.settle(100);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a:b", ((EditText) again.findViewById(R.id.editInput)).getText().toString());
        assertFalse(new File(dir, "a:b.png").exists());
    }

    /**
     * A plain file sits at the pictures directory's path, so writing into it fails and the
     * cantSave02 toast appears.
     */
    @Test
    public void writeErrorShowsCantSave() throws Exception {
        open(png("in.png", Color.RED));
        File dir = StorageDirs.getBackgroundPicturesDir();
        // Earlier tests may have left the directory with files in it, so it is emptied before
        // being replaced by a plain file.
        deleteAll(dir);
        assertTrue(dir.createNewFile());
        act.saveButton.performClick();
        saveAs("x");
        assertTrue(Robo.until(() -> act.getString(R.string.cantSave02).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Removes the blocking file so later tests can create the directory again.
        dir.delete();
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; listFiles
     * returns null for a plain file, which ends the recursion.
     */
    private static void deleteAll(File f) {
        File[] kids = f.listFiles();
        if (kids != null) {
            for (File k : kids) {
                deleteAll(k);
            }
        }
        f.delete();
    }

    /**
     * Below API 31, saving first asks for WRITE_EXTERNAL_STORAGE. After the grant the name dialog
     * appears, and an existing b.png brings an overwrite dialog whose OK replaces the empty file.
     */
    @Test
    public void belowApi31AsksPermissionThenOverwriteAsks() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        open(png("in.png", Color.RED));
        File dir = StorageDirs.getBackgroundPicturesDir();
        dir.mkdirs();
        File old = new File(dir, "b.png");
        assertTrue(old.createNewFile());
        // SDK 28 takes the pre-31 path; the finally block sets 35 back even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            act.saveButton.performClick();
            String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            assertEquals(perm, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(app).grantPermissions(perm);
            // The permission result is handed to the activity directly, with request code 1.
            act.onRequestPermissionsResult(1, new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
            // Waits for the dialog that has an editInput field, the name dialog, rather than any
            // dialog.
            assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editInput) != null, 3000));
            AlertDialog ask = saveAs("b");
            assertEquals(act.getString(R.string.overwrite), shadowOf(ask).getTitle().toString());
            // Until overwrite is confirmed, the old file stays at length 0.
            assertEquals(0, old.length());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            assertTrue(old.length() > 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * A denied storage permission shows the storagePermissionSaveShare message.
     */
    @Test
    public void deniedStoragePermissionOffersSettings() throws Exception {
        open(png("in.png", Color.RED));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            act.saveButton.performClick();
            act.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
            assertEquals(act.getString(R.string.storagePermissionSaveShare),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * Sharing sends ACTION_SEND, wrapped in a chooser or not, with a content uri from the app's
     * file provider. The picture must be readable through the resolver and keep its red centre.
     */
    @Test
    public void shareSendsFileProviderUri() throws Exception {
        open(png("in.png", Color.RED));
        act.shareButton.performClick();
        // The started activity may only appear after background work, so the test waits for it.
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivity() != null, 5000));
        Intent chooser = shadowOf(act).getNextStartedActivity();
        Intent send = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obletix.backremove.fileprovider", uri.getAuthority());
        Bitmap b = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2 - 2, b.getHeight() / 2 - 2));
    }

    /**
     * Opens the add-background list and clicks item i. The tests use 0 for the gallery, 1 for a
     * plain colour and 2 for a Pixabay search.
     */
    private void menuChoice(int i) {
        act.addBackButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        Robo.settle(100);
    }

    /** Answers the request the screen started with the given data, as the returning screen would. */
    private Intent answer(int code, Intent data) {
        // Waits up to 5 s for a request started for a result.
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivityForResult() != null, 5000));
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        // The same start is also taken off the plain started-activity queue, so blendIntent's
        // later peek does not see a stale request.
        shadowOf(act).getNextStartedActivity();
        // Replies RESULT_OK with the given data, as the returning screen would; the request intent
        // is returned for the caller to inspect.
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    /**
     * EXTRA_URI_02 must hold the picture being edited, still red at its centre; EXTRA_URI holds
     * the chosen background, which each test checks itself.
     */
    private Intent blendIntent() {
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivity() != null, 8000));
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(BlendImageActivity.class.getName(), i.getComponent().getClassName());
        Bitmap own = BitmapFactory.decodeFile(((Uri) i.getParcelableExtra("EXTRA_URI_02")).getPath());
        assertEquals(Color.RED, own.getPixel(own.getWidth() / 2 - 2, own.getHeight() / 2 - 2));
        return i;
    }

    /** Runs the crop screen the app started and hands its result back. */
    private void crop(Intent cropIntent) {
        // Runs the crop screen with the intent the app started and clicks the button reached by
        // walking its layout.
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        ActivityController<CropImageActivity> c = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup();
        // The content view's first child holds the buttons, and the second child of its second
        // child is clicked; this path follows the crop screen's layout.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) buttons).getChildAt(1)).getChildAt(1).performClick();
        // Request code 203 is passed, and the crop screen's own result intent is handed back to
        // the activity.
        answer(203, shadowOf(c.get()).getResultIntent());
    }

    /**
     * A gallery pick is an ACTION_GET_CONTENT request, maybe inside a chooser. The returned green
     * picture is cropped and then reaches the blend screen as the background.
     */
    @Test
    public void backgroundFromGalleryGoesThroughCropToBlend() throws Exception {
        open(png("in.png", Color.RED));
        menuChoice(0);
        Intent pick = answer(714, new Intent().setData(png("bg.png", Color.GREEN)));
        assertEquals(Intent.ACTION_GET_CONTENT, (Intent.ACTION_CHOOSER.equals(pick.getAction())
                ? (Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT) : pick).getAction());
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivityForResult() != null, 5000));
        crop(shadowOf(act).peekNextStartedActivityForResult().intent);
        Intent blend = blendIntent();
        Bitmap bg = BitmapFactory.decodeFile(((Uri) blend.getParcelableExtra("EXTRA_URI")).getPath());
        assertEquals(Color.GREEN, bg.getPixel(100, 100));
    }

    /**
     * A plain colour at 16:9 gives a 2048x1152 background, since 2048 * 9 / 16 = 1152. The pixel
     * check allows a few levels of drift around pure blue, and blue is recorded as the newest
     * colour in recent slot 2.
     */
    @Test
    public void backgroundColourMakesPlainPictureOfRatio() throws Exception {
        open(png("in.png", Color.RED));
        menuChoice(1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editColorText)).setText("#0000FF");
        d.findViewById(R.id.carRat169).performClick();
        d.findViewById(R.id.linearOk).performClick();
        Intent blend = blendIntent();
        Bitmap bg = BitmapFactory.decodeFile(((Uri) blend.getParcelableExtra("EXTRA_URI")).getPath());
        assertEquals(2048, bg.getWidth());
        assertEquals(1152, bg.getHeight());
        int c = bg.getPixel(500, 500);
        assertTrue(Integer.toHexString(c), Color.blue(c) > 245 && Color.red(c) < 10 && Color.green(c) < 10);
        assertEquals(Color.BLUE, ProgressUtils.getRecentColors(2)[3]);
    }

    /**
     * The Pixabay search is started for a result with the edited picture in EXTRA_URI_02. The
     * picture it returns goes through crop to the blend screen.
     */
    @Test
    public void pixabayResultGoesToCrop() throws Exception {
        open(png("in.png", Color.RED));
        menuChoice(2);
        Intent search = answer(715, new Intent().setData(png("bg.png", Color.GREEN)));
        assertEquals(PixabaySearchActivity.class.getName(), search.getComponent().getClassName());
        assertNotNull(search.getParcelableExtra("EXTRA_URI_02"));
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivityForResult() != null, 5000));
        crop(shadowOf(act).peekNextStartedActivityForResult().intent);
        blendIntent();
    }

    /**
     * Each press of action_back_change switches the board's dark colour, first to
     * backEraserGridDark02 and then back to white. Home asks returnToMain, and its OK finishes and
     * starts a new task with FLAG_ACTIVITY_CLEAR_TASK.
     */
    @Test
    public void menuChangesBoardAndHomeRestarts() throws Exception {
        open(png("in.png", Color.RED));
        shadowOf(act).clickMenuItem(R.id.action_back_change);
        assertEquals(act.getColor(R.color.backEraserGridDark02), act.chessBoard.darkPaint.getColor());
        shadowOf(act).clickMenuItem(R.id.action_back_change);
        assertEquals(Color.WHITE, act.chessBoard.darkPaint.getColor());
        shadowOf(act).clickMenuItem(R.id.action_home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.returnToMain), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Robo.until(act::isFinishing, 2000));
        assertTrue((shadowOf(act).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * A start time 3,601,000 ms ago is one hour and one second. The lifecycle is driven step by
     * step so the saved bundle reaches create and postCreate; by resume the activity is finishing
     * and has started a cleared task.
     */
    @Test
    public void afterAnHourAwayResumeRestarts() throws Exception {
        Bundle saved = new Bundle();
        saved.putLong("STATE_START_TIME", System.currentTimeMillis() - 3601000L);
        Intent i = new Intent(app, ShadowActivity.class).putExtra("EXTRA_URI", png("in.png", Color.RED));
        act = Robolectric.buildActivity(ShadowActivity.class, i).create(saved).start().postCreate(saved).resume().get();
        assertTrue(act.isFinishing());
        assertTrue((shadowOf(act).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
