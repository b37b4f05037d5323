/*
 * Drives the storage permission flow. showStorageDialogOrRequest either explains the need first,
 * through a dialog whose OK button makes the request, or requests at once. showSettingsDialog
 * sends the user to the app's system settings screen instead. Both storage request paths use
 * request code 1.
 */
package app.util;

import android.Manifest;
import android.app.AlertDialog;

import com.obletix.backremove.R;

import permission.StoragePermissionChecker;
import app.base.BaseActivity;

public final class StoragePermissionDialogs {

    public static void showStorageDialogOrRequest(BaseActivity activity, boolean closeIfCancelled, String msg) {
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // When a rationale is due, the request waits for the user to press OK in the dialog.
        boolean shouldShowRationale = StoragePermissionChecker.shouldShowRationale(activity, writePermission);
        if (shouldShowRationale) {
            showStorageRationale(activity, closeIfCancelled, msg);
        } else {
            StoragePermissionChecker.requestPermissions(activity, new String[]{writePermission}, 1);
        }
    }

    public static void showStorageRationale(BaseActivity activity, boolean closeIfCancelled, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.ok), new StoragePermissionRequester(activity));
        // Cancel finishes the activity only when closeIfCancelled is true.
        builder.setNegativeButton(activity.getString(R.string.cancel), new FinishOnCancelListener(activity, closeIfCancelled));
        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showSettingsDialog(BaseActivity activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(activity.getString(R.string.goToSettings), new OpenAppSettingsListener(activity));
        // Cancel only closes the dialog.
        builder.setNegativeButton(activity.getString(R.string.cancel), new DismissClickListener());
        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
