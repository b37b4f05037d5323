/*
 * Turns a bottom-sheet choice into the start of one of three picture flows for the main screen.
 * The listener keeps the activity cast to MainActivity, and on the camera path it stores the new
 * file in activity.cameraFile before the camera starts.
 */
package com.applovin.exoplayer2.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.consent.ConsentRegions;
import app.dialog.BottomSheetDialog;
import app.util.FileHelper;
import app.util.ShareHelper;
import app.util.StoragePermissionDialogs;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.pixabay.ui.PixabaySearchActivity;

/**
 * The main screen's picture-source choice. Gallery: the image picker (714), after the storage
 * permission below API 31. Camera: a new camera file, then the camera app (2). Pixabay: the
 * picture search (715). Each result comes back to MainActivity.onActivityResult.
 */
public final class e0_2 implements BottomSheetDialog.OnChoiceListener {

    public final MainActivity activity;

    public e0_2(FragmentActivity activity) {
        // The cast throws ClassCastException for any FragmentActivity other than MainActivity.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == BottomSheetDialog.CHOICE_GALLERY) {
            // From API 31 the picker opens without any check; below it, a missing storage grant
            // sends the user to StoragePermissionDialogs with the import message instead.
            if (Build.VERSION.SDK_INT >= 31 || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ShareHelper.openImagePicker(activity);
            } else {
                StoragePermissionDialogs.showStorageDialogOrRequest(activity, false, activity.getString(R.string.storagePermissionImport));
            }
        } else if (choice == BottomSheetDialog.CHOICE_CAMERA) {
            try {
                // Any exception from creating the file or starting the capture ends in the error
                // dialog instead of a launch.
                activity.cameraFile = FileHelper.createCameraImageFile(activity);
                ConsentRegions.startCameraCapture(activity, activity.cameraFile);
            } catch (Exception e) {
                e.printStackTrace();
                activity.showErrorDialog(false);
            }
        } else if (choice == BottomSheetDialog.CHOICE_PIXABAY) {
            activity.startActivityForResult(new Intent(activity, PixabaySearchActivity.class), 715);
        }
    }
}
