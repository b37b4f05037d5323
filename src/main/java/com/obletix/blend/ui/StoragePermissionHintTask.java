/*
 * Shows a storage-permission message on the UI thread for the import flow, using the
 * storagePermissionImport text in both cases. When shouldShowRationale returns false for
 * WRITE_EXTERNAL_STORAGE it opens the settings dialog; otherwise it opens the rationale dialog.
 */
package com.obletix.blend.ui;

import permission.StoragePermissionChecker;

import com.obletix.backremove.R;

import app.util.StoragePermissionDialogs;

public final class StoragePermissionHintTask implements Runnable {

    public final StoragePermissionDelayTask delayTask;

    public StoragePermissionHintTask(StoragePermissionDelayTask task) {
        this.delayTask = task;
    }

    @Override
    public final void run() {
        StoragePermissionDelayTask task = this.delayTask;
        // Reaches the activity through the delay task's activity field and that activity's
        // self-reference.
        boolean isPermanentlyDenied = !StoragePermissionChecker.shouldShowRationale(task.activity.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        BlendImageActivity host = task.activity;
        if (isPermanentlyDenied) {
            StoragePermissionDialogs.showSettingsDialog(host.activity, host.getString(R.string.storagePermissionImport));
        } else {
            StoragePermissionDialogs.showStorageRationale(host.activity, false, host.getString(R.string.storagePermissionImport));
        }
    }
}
