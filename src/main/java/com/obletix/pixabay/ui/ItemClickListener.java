/*
 * When a result cell is tapped, shows the progress dialog on the search activity and drops any
 * earlier download. It then starts a DownloadTask for the item's second string, the image URL,
 * writing into a pixabayCache folder under the app cache directory after FileHelper.deleteOldFiles
 * has run on that folder. The task reports to the activity's downloadListener, which closes the
 * dialog and delivers the file.
 */
package com.obletix.pixabay.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.model.StringTriple;
import app.util.FileHelper;

import download.DownloadTask;
import callback.DownloadCallback;

import java.io.File;

/** Click handler bound to one result item: starts a download of the
 * full-size image for that item. */
public final class ItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final StringTriple item;

    public ItemClickListener(SearchResultAdapter adapter, StringTriple item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final StringTriple clicked = item;
        Log.i("PixabaySearchAdapter", "itemClicked: " + clicked.first);
        // Nothing happens without a listener; the cast expects the adapter's listener to be the
        // activity's AdapterListener.
        if (adapter.listener != null) {
            PixabaySearchActivity activity = ((PixabaySearchActivity.AdapterListener) adapter.listener).activity;
            activity.showProgressDialog();

            if (activity.downloadTask != null) {
                // The old task's callback is cleared before the field is replaced, so the activity
                // keeps a reference only to the newest task.
                activity.downloadTask.callback = null;
            }
            activity.downloadTask = null;

            Context context = activity.activity;
            DownloadCallback callback = activity.downloadListener;
            File tempCache = FileHelper.makeDirectory(context.getCacheDir().getAbsolutePath() + "/pixabayCache/");
            String imageUrl = clicked.second;

            // file extension taken from the image url
            String extension = null;
            try {
                // Example: for ".../photo_640.jpg" the last dot gives extension "jpg", and the
                // file is named first + ".jpg".
                int dotIndex = imageUrl.lastIndexOf(".");
                int extensionStart = dotIndex + 1;
                if (dotIndex != -1 && extensionStart <= imageUrl.length()) {
                    extension = imageUrl.substring(extensionStart, imageUrl.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String imageName = clicked.first + "." + extension;
            // The case-insensitive test counts "PNG" too; the flag is stored on the item and
            // handed to the task.
            if ("png".equalsIgnoreCase(extension)) {
                clicked.isPng = true;
            } else {
                clicked.isPng = false;
            }

            FileHelper.deleteOldFiles(tempCache);
            activity.downloadTask = new DownloadTask(callback, tempCache, imageName, imageUrl, clicked.isPng);
            activity.downloadTask.start();
        }
    }
}
