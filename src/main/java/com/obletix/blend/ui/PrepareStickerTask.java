/*
 * Prepares a picked sticker off the UI thread. It decodes the image with 1024 as the sampling
 * target and copies the URI's content into cacheDir/blendImages under a millisecond timestamp
 * name. It then posts StickerReadyTask with the bitmap and the copy's path.
 */
package com.obletix.blend.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.BitmapUtils;

import app.util.FileHelper;

public final class PrepareStickerTask implements Runnable {

    public final BlendImageActivity activity;
    public final Uri uri;

    public PrepareStickerTask(BlendImageActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        BlendImageActivity host = this.activity;

        // Reaches the activity through host.activity, the self-reference set in onCreate.
        BlendImageActivity activity = host.activity;
        Uri uri = this.uri;
        Bitmap bitmap = BitmapUtils.decodeSampledUri(activity, uri, 1024);
        String blendDir = activity.getCacheDir() + "/blendImages";
        File cacheDirectory = FileHelper.makeDirectory(blendDir);
        String fileName = new SimpleDateFormat("ddMMyyyyHHmmssSSS").format(new Date());
        File copyResult = new File(cacheDirectory, fileName);
        // Stays null if the copy throws, and the sticker is still posted with the decoded bitmap.
        String stickerPath = null;
        try {
            FileHelper.copyUriToFile(uri, copyResult, activity);
            stickerPath = copyResult.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        host.runOnUiSafely(new StickerReadyTask(this, bitmap, stickerPath));
    }
}
