package com.obletix.ui;

import android.Manifest;

import com.obletix.backremove.R;

import app.util.StoragePermissionDialogs;
import permission.StoragePermissionChecker;

public final class PermissionRetryCheck implements Runnable {

    public final PermissionRetryTask task;

    /**
     * Built by PermissionRetryTask and posted to the UI thread after a storage request was denied.
     */
    public PermissionRetryCheck(PermissionRetryTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ShareSaveActivity activity = task.activity;
        // While Android still offers a rationale the rationale dialog is shown; otherwise the
        // settings dialog. Both use the same explanation string.
        if (StoragePermissionChecker.shouldShowRationale(activity.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String reason = activity.getString(R.string.storagePermissionSaveShare);
            StoragePermissionDialogs.showStorageRationale(activity.activity, false, reason);
        } else {
            StoragePermissionDialogs.showSettingsDialog(activity.activity,
                    activity.getString(R.string.storagePermissionSaveShare));
        }
    }
}
