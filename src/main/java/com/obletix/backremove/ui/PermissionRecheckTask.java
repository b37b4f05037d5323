/*
 * Runs on the UI thread after a storage request was denied and picks the follow-up dialog. When
 * the platform says a rationale should be shown, it shows the storage rationale; otherwise it
 * shows the settings dialog. Both dialogs carry the same save-and-share permission message.
 */
package com.obletix.backremove.ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.util.StoragePermissionDialogs;

import com.obletix.backremove.R;

public final class PermissionRecheckTask implements Runnable {
    public final PermissionDelayTask delayTask;

    public PermissionRecheckTask(PermissionDelayTask _delayTask) {
        delayTask = _delayTask;
    }

    @Override
    public void run() {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(delayTask.activity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (showRationale) {
            StoragePermissionDialogs.showStorageRationale(delayTask.activity.context, false, delayTask.activity.getString(R.string.storagePermissionSaveShare));
        } else {
            StoragePermissionDialogs.showSettingsDialog(delayTask.activity.context, delayTask.activity.getString(R.string.storagePermissionSaveShare));
        }
    }
}
