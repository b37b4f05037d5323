/*
 * Robolectric tests for ShareToRemoveBack, the screen that receives images shared with ACTION_SEND
 * or ACTION_SEND_MULTIPLE. It copies the shared stream into the cache, starts the crop screen with
 * that copy and, on a confirmed crop, the eraser, then finishes. A missing or unreadable stream
 * ends in an error dialog instead, and below API 31 the copy waits for WRITE_EXTERNAL_STORAGE. The
 * crop round trip, dialog presses and started-activity checks come from MainActivityImportTest's
 * static helpers, and the helpers here are package-visible static so other tests can reuse them.
 */
package com.obletix.backremove.ui;

import static com.obletix.backremove.ui.MainActivityImportTest.assertEraserGotCrop;
import static com.obletix.backremove.ui.MainActivityImportTest.crop;
import static com.obletix.backremove.ui.MainActivityImportTest.lastStarted;
import static com.obletix.backremove.ui.MainActivityImportTest.picture;
import static com.obletix.backremove.ui.MainActivityImportTest.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.obletix.backremove.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareToRemoveBackTest {

    static ActivityController<ShareToRemoveBack> share(Intent intent) {
        return Robolectric.buildActivity(ShareToRemoveBack.class, intent.setType("image/*")).setup();
    }

    /** The share was copied into cacheDir/breakingNews byte for byte, and that copy went to the crop screen. */
    static Uri assertCopyCropped(ShareToRemoveBack a, File original, boolean confirm) throws Exception {
        // With confirm false the crop ends cancelled, which the multiple-share test relies on to
        // keep the screen open.
        Uri copy = crop(a, null, confirm);
        File file = new File(copy.getPath());
        assertEquals(new File(a.getCacheDir(), "breakingNews"), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(file.toPath()));
        return copy;
    }

    /**
     * The error dialog alone must not finish the screen; only its positive button does.
     */
    static void assertErrorOkFinishes(ShareToRemoveBack a) {
        assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.somethingWrong), shadowOf(error).getMessage().toString());
        assertFalse(a.isFinishing());
        press(error, AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    /**
     * A single shared picture is copied, cropped and confirmed, the eraser gets the crop, and the
     * share screen finishes.
     */
    @Test
    public void sharedPictureIsCroppedThenErasedAndShareFinishes() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File pic = picture(c, "sent.png");
        ShareToRemoveBack a = share(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic))).get();
        assertCopyCropped(a, pic, true);
        assertEraserGotCrop(lastStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void multipleShareTakesFirstPictureAndLaterStartFinishes() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File first = picture(c, "first.png");
        File second = new File(c.getCacheDir(), "second.png");
        Files.write(second.toPath(), new byte[]{1, 2, 3});
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.fromFile(first), Uri.fromFile(second)));
        ActivityController<ShareToRemoveBack> ctl = share(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        assertCopyCropped(ctl.get(), first, false);
        // Cancelled crop: the share screen stays until it is started again.
        assertFalse(ctl.get().isFinishing());
        // Starting again after a cancelled crop finishes the screen.
        ctl.pause().stop().restart().start();
        assertTrue(ctl.get().isFinishing());
    }

    /**
     * Two cases, no EXTRA_STREAM and a uri to a file that was never created, each end in the error
     * dialog.
     */
    @Test
    public void missingOrUnreadableStreamShowsErrorThatFinishes() {
        assertErrorOkFinishes(share(new Intent(Intent.ACTION_SEND)).get());
        // Clears the recorded dialogs so the second case cannot pass on the first case's dialog.
        ShadowAlertDialog.reset();
        Uri gone = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        assertErrorOkFinishes(share(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, gone)).get());
    }

    @Test
    public void belowApi31StoragePermissionGatesTheCopy() throws Exception {
        // The real SDK level is saved so the finally block restores it exactly.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            File pic = picture(RuntimeEnvironment.getApplication(), "sent.png");
            Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pic));
            ShareToRemoveBack a = share(send).get();
            // The request uses code 1, the code the results below are delivered with.
            assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
            assertEquals(perm, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

            // Denied: the rationale, whose OK asks again and whose Cancel closes the share.
            a.onRequestPermissionsResult(1, new String[]{perm}, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(Robo.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
            AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.storagePermissionImport), shadowOf(rationale).getMessage().toString());
            // Requests are compared by identity: a new object after OK shows the permission was
            // asked again.
            Object asked = shadowOf(a).getLastRequestedPermission();
            press(rationale, AlertDialog.BUTTON_POSITIVE);
            assertTrue(asked != shadowOf(a).getLastRequestedPermission());
            assertFalse(a.isFinishing());
            press(rationale, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(a.isFinishing());

            // Granted: the copy goes on to the crop screen.
            ShareToRemoveBack b = share(send).get();
            b.onRequestPermissionsResult(1, new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
            assertCopyCropped(b, pic, false);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
