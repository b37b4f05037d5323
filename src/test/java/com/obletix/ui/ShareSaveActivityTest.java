/*
 * Tests ShareSaveActivity under Robolectric by starting it on a red JPEG written to the cache,
 * optionally with saved state, and driving its save, share, remove-ads and home actions. Saving
 * goes through a name dialog: the helpers tap Save, fill in the name, press OK and let the posted
 * work run. Outcomes are read from files in the background pictures folder, from toasts and from
 * follow-up dialogs. A content provider registered under the media store authority records every
 * call, so a media scan of the saved file can be checked. Static ad and billing state set by one
 * test is reset after each test.
 */
package com.obletix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import app.common.PermissionHelper;
import app.ui.crop.StorageDirs;

import com.android.billingclient.api.BillingClient;
import com.obletix.ads.ui.BrrPromoActivity;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testutil.Robo;

/**
 * Native graphics mode makes decoded bitmaps hold real pixels, so the preview's size and colour
 * can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareSaveActivityTest {
    private Context ctx;
    private File saveDir;
    private ActivityController<ShareSaveActivity> controller;

    /** Stands in for the system media provider, so the media scan can be seen. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * Robolectric creates the provider instance, so calls are recorded in a static list that
         * setUp clears.
         */
        static final List<String> scanned = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Each call's arg is recorded; a save's scan passes the saved file's absolute path.
            scanned.add(arg);
            return null;
        }
        /**
         * The other operations return empty results, since the tests only need call.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // This is the folder the activity saves into; the tests place clashing files there and
        // look for the output there.
        saveDir = StorageDirs.getBackgroundPicturesDir();
        MediaProvider.scanned.clear();
        // The provider is registered under MediaStore.AUTHORITY, so media store calls from the
        // activity reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // adsRemoved and the billing purchases are static, so without a reset they would leak into
        // the next test.
        PermissionHelper.adsRemoved = false;
        BillingClient.reset();
    }

    private Uri jpeg(String name, int w, int h) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        File f = new File(ctx.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90 is lossy, which is why colour checks use ranges.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    private ShareSaveActivity start(Uri uri, Bundle state) {
        Intent intent = new Intent(ctx, ShareSaveActivity.class);
        if (uri != null) {
            // Without a URI extra the activity shows its error dialog.
            intent.putExtra("EXTRA_URI", uri);
        }
        controller = Robolectric.buildActivity(ShareSaveActivity.class, intent);
        // Passing a Bundle to setup acts as a restore from saved state.
        controller = state == null ? controller.setup() : controller.setup(state);
        // This lets the activity's posted start-up work run before the test looks at it.
        Robo.settle(100);
        return controller.get();
    }

    private static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    /** Taps Save and returns the name dialog. */
    private AlertDialog nameDialog(ShareSaveActivity act) {
        act.findViewById(R.id.buttonSaveL).performClick();
        Robo.settle(50);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText input(AlertDialog d) {
        return d.findViewById(R.id.editInput);
    }

    /** Taps a dialog button and lets its posted click run. */
    private static void tap(AlertDialog d, int which) {
        d.getButton(which).performClick();
        Robo.settle(50);
    }

    /** Enters the name in the latest name dialog and taps OK. */
    private static void enter(AlertDialog d, String name) {
        input(d).setText(name);
        tap(d, AlertDialog.BUTTON_POSITIVE);
    }

    // The preview is the picture, decoded at most 2048 px on a side.
    @Test
    public void openShowsPreviewCappedInSize() throws Exception {
        ShareSaveActivity act = start(jpeg("big.jpg", 4100, 1000), null);
        assertTrue(Robo.until(() -> act.imagePreview.getDrawable() != null, 5000));
        Bitmap shown = ((BitmapDrawable) act.imagePreview.getDrawable()).getBitmap();
        // Halving 4100 by 1000 once gives 2050, still over 2048, so a second halving gives 1025 by
        // 250.
        assertEquals(1025, shown.getWidth());
        assertEquals(250, shown.getHeight());
        int px = shown.getPixel(500, 100);
        // The JPEG round trip shifts colours slightly, so red is checked as a range.
        assertTrue(Color.red(px) > 240 && Color.green(px) < 16);
    }

    @Test
    public void missingUriShowsErrorWhoseOkFinishes() {
        ShareSaveActivity act = start(null, null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.somethingWrong), shadowOf(d).getMessage().toString());
        tap(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(act.isFinishing());
    }

    // The name dialog, then <name>.jpg in the save folder, a media scan and a toast.
    @Test
    public void saveWritesNamedJpgScansAndToasts() throws Exception {
        Uri src = jpeg("s.jpg", 64, 48);
        ShareSaveActivity act = start(src, null);
        AlertDialog d = nameDialog(act);
        assertEquals(ctx.getString(R.string.pictureName), shadowOf(d).getTitle().toString());
        // The suggested name is BrNews followed by 14 digits.
        assertTrue(input(d).getText().toString().matches("BrNews \\d{14}"));
        File out = new File(saveDir, "Holiday pic.jpg");
        // The file is removed first, so a leftover from an earlier run does not make the name
        // count as taken.
        out.delete();
        enter(d, "Holiday pic");
        assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        // The saved file is a byte-for-byte copy of the source, not a re-encoding.
        assertArrayEquals(bytes(new File(src.getPath())), bytes(out));
        assertEquals(ctx.getString(R.string.savedToPath) + " " + saveDir.getAbsolutePath(),
                ShadowToast.getTextOfLatestToast());
        // The media scan is checked through the recording provider.
        assertTrue(Robo.until(() -> MediaProvider.scanned.contains(out.getAbsolutePath()), 5000));
    }

    // API 29 and up: a taken name gets the next free "(n)"; a name already numbered counts on.
    @Test
    public void takenNameGetsNextFreeNumber() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        for (String n : new String[] {"Pic", "Pic(1)", "Pic(2)", "Pic(3)", "Pic(1)(1)"}) {
            // Names this test may create are cleared, so the numbering starts from a known state.
            new File(saveDir, n + ".jpg").delete();
        }
        // Pic and Pic(1) exist as one-byte files, so a real save shows up as a length over 1.
        Files.write(new File(saveDir, "Pic.jpg").toPath(), new byte[] {1});
        Files.write(new File(saveDir, "Pic(1).jpg").toPath(), new byte[] {1});
        // Pic and Pic(1) are taken, so saving Pic goes to Pic(2).
        enter(nameDialog(act), "Pic");
        assertTrue(Robo.until(() -> new File(saveDir, "Pic(2).jpg").length() > 1, 5000));
        // Pic(1) is read as already numbered, so it counts on to the next free number, Pic(3),
        // instead of appending another (1).
        enter(nameDialog(act), "Pic(1)");
        assertTrue(Robo.until(() -> new File(saveDir, "Pic(3).jpg").length() > 1, 5000));
        assertFalse(new File(saveDir, "Pic(1)(1).jpg").exists());
        // The existing Pic.jpg is never overwritten.
        assertEquals(1, new File(saveDir, "Pic.jpg").length());
        // Each save ends in its toast; waiting for both keeps the saves' last steps inside this test.
        assertTrue(Robo.until(() -> ShadowToast.shownToastCount() == 2, 5000));
    }

    // Below API 29 a taken name asks Overwrite: No asks for the name again, Yes overwrites.
    // Only the API 35 jar is at hand, so the check sees 28 through Build.VERSION.SDK_INT.
    @Test
    public void takenNameBelow29AsksYesNoCancel() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        File taken = new File(saveDir, "Old.jpg");
        Files.write(taken.toPath(), new byte[] {1});
        AlertDialog name = nameDialog(act);
        int sdk = Build.VERSION.SDK_INT;
        // The version check reads SDK_INT at run time, so setting it to 28 takes the pre-29 path;
        // finally restores the value for the other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            enter(name, "Old");
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ctx.getString(R.string.overwrite), shadowOf(ask).getTitle().toString());
            // The overwrite dialog offers a neutral Cancel beside Yes and No.
            assertEquals(ctx.getString(R.string.cancel), ask.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
            // No reopens the name dialog with the same name and leaves the file as it was.
            tap(ask, AlertDialog.BUTTON_NEGATIVE);
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Old", input(again).getText().toString());
            assertEquals(1, taken.length());
            enter(again, "Old");
            // Yes on the second overwrite prompt replaces the one-byte file with the picture.
            tap(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(taken.length() > 1);
    }

    // Below API 31 the write permission is asked: a grant resumes the save, a denial explains.
    @Test
    public void permissionResultResumesSaveOrExplains() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        String[] perm = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 with a grant resumes the save, so the name dialog appears.
        act.onRequestPermissionsResult(1, perm, new int[] {PackageManager.PERMISSION_GRANTED});
        Robo.settle(400);
        assertNotNull(input(ShadowAlertDialog.getLatestAlertDialog()));
        // A denial with a rationale to show gets an explanation dialog with an OK button.
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(perm[0], true);
        act.onRequestPermissionsResult(1, perm, new int[] {PackageManager.PERMISSION_DENIED});
        Robo.settle(400);
        assertEquals(ctx.getString(R.string.ok),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(perm[0], false);
        // An empty result, as when the request is cancelled, with no rationale to show offers a
        // way to the app's settings instead.
        act.onRequestPermissionsResult(1, perm, new int[0]);
        Robo.settle(400);
        assertEquals(ctx.getString(R.string.goToSettings),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void invalidCharactersAreRefusedAndTheDialogComesAgain() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        // The colon is one of the refused characters.
        enter(nameDialog(act), "a:b");
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(refusal).getMessage().toString();
        assertTrue(msg.startsWith(ctx.getString(R.string.filenameCannotContainChars)));
        // The refusal lists every refused character, separated by spaces.
        assertTrue(msg.endsWith(" | \\ ? * < > \" : ; / + ' [ ] = . ,"));
        // OK brings the name dialog back with the rejected text, and no file is written.
        tap(refusal, AlertDialog.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a:b", input(again).getText().toString());
        assertFalse(new File(saveDir, "a:b.jpg").exists());
    }

    @Test
    public void writeErrorShowsCantSave() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        AlertDialog d = nameDialog(act);
        // The save folder is now a plain file, so nothing can be written into it.
        for (File f : saveDir.listFiles()) {
            f.delete();
        }
        saveDir.delete();
        Files.write(saveDir.toPath(), new byte[] {1});
        try {
            enter(d, "x");
            assertTrue(Robo.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            assertEquals(ctx.getString(R.string.cantSave02), ShadowToast.getTextOfLatestToast());
        } finally {
            // The plain file is removed so later tests do not find it where the folder should be.
            saveDir.delete();
        }
    }

    // A copy in the share folder goes out by ACTION_SEND through the FileProvider; old copies go.
    @Test
    public void shareSendsCopyThroughFileProviderAndPrunesOldFiles() throws Exception {
        Uri src = jpeg("s.jpg", 16, 16);
        ShareSaveActivity act = start(src, null);
        // Shared copies live in dpmimages under the app's files directory, the folder the
        // FileProvider path points into.
        File shareDir = new File(ctx.getFilesDir(), "dpmimages");
        shareDir.mkdirs();
        File old = new File(shareDir, "old.jpg");
        File recent = new File(shareDir, "recent.jpg");
        Files.write(old.toPath(), new byte[] {1});
        Files.write(recent.toPath(), new byte[] {1});
        long day = 24L * 60 * 60 * 1000;
        // One file is three days and a minute old, the other two days old; sharing deletes the
        // first and keeps the second, so the cut-off lies between them.
        old.setLastModified(System.currentTimeMillis() - 3 * day - 60000);
        recent.setLastModified(System.currentTimeMillis() - 2 * day);
        act.findViewById(R.id.buttonShareL).performClick();
        // The share is prepared in the background, so the test waits for the chooser to be
        // started.
        assertTrue(Robo.until(() -> shadowOf(act).peekNextStartedActivity() != null, 5000));
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent grants read access, so the receiving app can open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.obletix.backremove.fileprovider", stream.getAuthority());
        // The copy is named Brr_ followed by 14 digits and .jpg.
        assertTrue(stream.getPath().matches("/files/dpmimages/Brr_\\d{14}\\.jpg"));
        // Reading through the content resolver goes through the FileProvider, and the bytes must
        // match the source exactly.
        try (InputStream in = ctx.getContentResolver().openInputStream(stream)) {
            byte[] sent = new byte[(int) new File(src.getPath()).length()];
            assertEquals(sent.length, in.read(sent));
            assertArrayEquals(bytes(new File(src.getPath())), sent);
        }
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    // The row opens the remove-ads screen; after a purchase there it is hidden.
    @Test
    public void removeAdsRowOpensPromoScreenAndHidesAfterPurchase() throws Exception {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(ctx.getPackageManager()).installPackage(store);
        // The store package and a purchase of the first promo product are set up before start, yet
        // the row is still visible at first.
        BillingClient.addPurchase(BrrPromoActivity.PRODUCT_IDS[0], 1);
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        View row = act.findViewById(R.id.linearRemoveAds);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent promo = shadowOf(act).getNextStartedActivity();
        assertEquals(BrrPromoActivity.class.getName(), promo.getComponent().getClassName());
        // The share screen is paused and stopped while the promo screen runs over it.
        controller.pause().stop();
        BrrPromoActivity p = Robolectric.buildActivity(BrrPromoActivity.class, promo).setup().get();
        Robo.settle(200);
        // Restoring purchases on the promo screen finds the added purchase and sets adsRemoved.
        p.findViewById(R.id.buttonPromoRestore).performClick();
        assertTrue(Robo.until(() -> PermissionHelper.adsRemoved, 5000));
        // Coming back to the share screen hides the row, and a new instance starts with it hidden.
        controller.restart().resume();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.GONE, start(jpeg("s.jpg", 8, 8), null).findViewById(R.id.linearRemoveAds).getVisibility());
    }

    // Home asks first, then restarts the app through the splash screen.
    @Test
    public void homeAsksThenRestarts() throws Exception {
        ShareSaveActivity act = start(jpeg("s.jpg", 8, 8), null);
        // Home only asks; nothing is started until the user agrees.
        shadowOf(act).clickMenuItem(R.id.action_home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.returnToMain), shadowOf(ask).getMessage().toString());
        assertEquals(null, shadowOf(act).peekNextStartedActivity());
        tap(ask, AlertDialog.BUTTON_POSITIVE);
        // Yes starts the splash screen with CLEAR_TASK and finishes this screen.
        Intent restart = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(act.isFinishing());
    }

    @Test
    public void resumeAfterAnHourRestartsAndWithinItDoesNot() throws Exception {
        Bundle state = new Bundle();
        // Started 3590 s ago, under an hour, so the activity keeps running.
        state.putLong("STATE_START_TIME", System.currentTimeMillis() - 3590000L);
        ShareSaveActivity fresh = start(jpeg("s.jpg", 8, 8), state);
        assertFalse(fresh.isFinishing());
        // Started 3601 s ago, over an hour, so on start it opens the splash screen and finishes.
        state.putLong("STATE_START_TIME", System.currentTimeMillis() - 3601000L);
        ShareSaveActivity stale = start(jpeg("s.jpg", 8, 8), state);
        Intent restart = shadowOf(stale).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(stale.isFinishing());
    }
}
