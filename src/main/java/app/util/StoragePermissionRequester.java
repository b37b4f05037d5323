/*
 * Dialog OK handler that requests write access to external storage with request code 1, the same
 * code as the direct request in StoragePermissionDialogs.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import app.base.BaseActivity;

import permission.StoragePermissionChecker;

public final class StoragePermissionRequester implements DialogInterface.OnClickListener {

    public final Activity activity;

    public StoragePermissionRequester(BaseActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        StoragePermissionChecker.requestPermissions(activity, new String[]{permission}, 1);

    }
}
