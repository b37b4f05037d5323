/*
 * Receives an image shared from another app, copies it into the cache directory and crops the
 * copy. onCreate starts loading AppConfig on a background thread. The first onStart fetches remote
 * config and calls copyImageFromIntent, directly on Android 12+ and otherwise only once
 * write-storage permission is granted, and a granted permission result retries the copy. The copy
 * runs on a worker thread behind progressDialog3; on success the UI thread swaps that dialog for
 * the base progress dialog while ShareCropTask crops on another thread. Any later onStart finishes
 * the activity.
 */
package com.obletix.backremove.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.init.FirebaseAnalyticsHelper;
import app.init.RemoteConfigHelper;
import app.util.FileHelper;
import app.util.FileNameUtils;
import app.util.StoragePermissionDialogs;

import com.obletix.backremove.R;

import compat.content.PermissionCheckHelper;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;

import listeners.ShareCropTask;
import listeners.ShowErrorDialogTask;

public class ShareToRemoveBack extends BaseActivity {

    public static final int DEFAULT_ID = 0;
    public ShareToRemoveBack activityRef;
    /**
     * Covers only the copy step; it is created only when null and nulled after a successful copy,
     * so repeat calls don't stack dialogs.
     */
    public ProgressDialog progressDialog3;
    /**
     * Set in onCreate and cleared by the first onStart, so the share is processed only on that
     * first start.
     */
    public boolean firstStart;


    public final void copyImageFromIntent() {
        Uri sourceUri = null;

        Log.i("ShareToRemoveBack","copyImageFile");
        // For ACTION_SEND_MULTIPLE only the first URI in EXTRA_STREAM is used; any further shared
        // items are ignored.
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            ArrayList<Uri> imageUris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {
                sourceUri = imageUris.get(0);
            }
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Any other action reads a single Uri from the EXTRA_STREAM extra; missing extras
                // leave sourceUri null.
                Uri imageUri = (Uri) extras.get(Intent.EXTRA_STREAM);
                sourceUri = imageUri;
            }
        }

        // A null source skips the copy entirely and posts ShowErrorDialogTask to the UI thread.
        if (sourceUri != null) {
            Log.i("ShareToRemoveBack","showProgressDialog");
            // Show progress dialog
            if (progressDialog3 == null) {
                progressDialog3 = new ProgressDialog(activityRef);
                progressDialog3.setCancelable(false);
                progressDialog3.setMessage(getString(R.string.pleaseWait));
                progressDialog3.show();
            }

            final Uri uri = sourceUri;

            Thread thread1 = new Thread(new Runnable() {
                public void run() {
                    // Copies go into the "breakingNews" folder under the app cache directory,
                    // named by the current time in milliseconds from FileNameUtils.
                    File outputDir = FileHelper.makeDirectory(activityRef.getCacheDir().getAbsolutePath() + "/breakingNews");

                    String filename = FileNameUtils.timestampMillis();

                    final File outputFile = new File(outputDir, filename);
                    try {
                        // Only the copy and the UI post are inside the try; on any exception the
                        // stack trace is printed and the error dialog is posted to the UI thread.
                        FileHelper.copyUriToFile(uri, outputFile, activityRef);
                        activityRef.runOnUiThread(new Runnable() {
                            @Override
                            public void run () {
                                Log.i("ShareToRemoveBack","hideProgressDialog");
                                if (progressDialog3 != null) {
                                    Log.i("ShareToRemoveBack","progressDialog != null");
                                    progressDialog3.dismiss();
                                    progressDialog3 = null;
                                } else {
                                    Log.i("ShareToRemoveBack","progressDialog == null");
                                }
                                //Do crop
                                Uri outputUri = Uri.fromFile(outputFile);
                                Log.i("ShareToRemoveBack","doCrop");

                                // The copy dialog is gone by now; the base class's progress dialog
                                // covers the crop, which ShareCropTask does on a new thread from
                                // the file Uri of the copy.
                                showProgressDialog();
                                Thread thread = new Thread(new ShareCropTask(ShareToRemoveBack.this, outputUri));
                                thread.start();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        activityRef.runOnUiThread(new Runnable() {
                            public void run() {
                                activityRef.runOnUiThread(new ShowErrorDialogTask(ShareToRemoveBack.this));
                            }
                        });
                    }
                }
            });
            thread1.start();

        } else {
            activityRef.runOnUiThread(new ShowErrorDialogTask(ShareToRemoveBack.this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareToRemoveBack","onCreate");
        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);
        activityRef = this;
        // Reset here so the first onStart of this instance processes the share.
        firstStart = true;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean fullScreenMode = sharedPreferences.getBoolean("fullScreenMode", true);
        if (fullScreenMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The screen is an empty layout; all visible feedback comes from dialogs.
        setContentView(R.layout.emptyscreen);

        // loadConfig runs in the background, and onCreate does not wait for it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppConfig.loadConfig(activityRef);
            }
        });
        thread.start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 1: a grant retries copyImageFromIntent, and a denial shows the storage
            // rationale with true. Each waits 200 ms on a worker thread and then runs on the UI
            // thread; an interrupted sleep only prints the trace.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Proceed with action
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(200L);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        copyImageFromIntent();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(200L);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        StoragePermissionDialogs.showStorageRationale(activityRef, true, getString(R.string.storagePermissionImport));
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i("ShareToRemoveBack","onStart");
        // First start only; any later onStart, such as a return from another screen, finishes the
        // activity.
        if (firstStart) {
            firstStart = false;

            RemoteConfigHelper.fetchRemoteConfig(activityRef);

            // Android 12 (API 31) and above copy without checking write-storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){ //Android 12+
                copyImageFromIntent();
            } else {
                // Below Android 12 the copy runs only if WRITE_EXTERNAL_STORAGE is already
                // granted; otherwise StoragePermissionDialogs shows a dialog or requests the
                // permission.
                boolean hasPermission = (PermissionCheckHelper.checkSelfPermission(activityRef, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                if (hasPermission) {
                    copyImageFromIntent();
                } else {
                    StoragePermissionDialogs.showStorageDialogOrRequest(activityRef, true, getString(R.string.storagePermissionImport));
                }

            }
        } else {
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
