/*
 * Background job that exports the erased sticker as a PNG and then reports back through the
 * activity's runOnUiSafely. It takes the eraser panel's export bitmap, crops it to its content and
 * writes it under a timestamped name in the images directory. If sharing is enabled, it opens
 * ShadowActivity with the file's URI. If not, it returns the URI as the activity result and
 * finishes. A null crop shows an alert instead, and any exception shows an error message. Every
 * path first dismisses the progress dialog.
 */
package app.sticker;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.ads.BitmapUtils;
import app.ads.KeyboardUtils;
import app.crop.CropCallbackHolder;
import app.launch.IntentUtil;
import app.ui.crop.StorageDirs;
import app.util.FileNameUtils;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import com.obletix.sticker.ui.StickerEraserActivity04;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveStickerTask implements Runnable {
    public final StickerEraserActivity04 activity;

    public SaveStickerTask(StickerEraserActivity04 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200L);

            File outFile = StorageDirs.getDpmImagesDir(this.activity.activity);
            // The mkdirs result is not checked; if the directory is missing, the FileOutputStream
            // below throws and the catch branch reports the error.
            outFile.mkdirs();
            String fileName = FileNameUtils.timestampSeconds();
            fileName = fileName + ".png";
            Bitmap bitmap = this.activity.eraserPanel.getBitmapForExport();
            final Bitmap resized = BitmapUtils.cropToContent(bitmap);
            // A null crop selects the branch that shows the deletedAllPixels alert instead of
            // writing a file.
            if (resized != null) {
                outFile = new File(outFile, fileName);
                final File newFile = outFile;
                // try-with-resources closes the stream even when compress or flush throws. PNG is
                // lossless, so the quality argument 90 has no effect.
                try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
                    resized.compress(Bitmap.CompressFormat.PNG, 90, outputStream);

                    outputStream.flush();
                }
                // The cropped bitmap is recycled before the UI runnable runs; that runnable uses
                // only the saved file, never the bitmap.
                resized.recycle();
                this.activity.runOnUiSafely(new Runnable() {
                    public void run() {
                        SaveStickerTask.this.activity.runOnUiSafely(new DismissDialogTask(SaveStickerTask.this.activity));
                        // shareSaveEnabled chooses between forwarding the file URI as EXTRA_URI to
                        // ShadowActivity, which leaves this activity open, and returning the URI
                        // to the caller and finishing.
                        if (SaveStickerTask.this.activity.shareSaveEnabled) {
                            String outFilePath = newFile.getAbsolutePath();
                            Uri uri = Uri.fromFile(new File(outFilePath));
                            Intent intent = new Intent(SaveStickerTask.this.activity.activity, ShadowActivity.class);
                            intent.putExtra("EXTRA_URI", uri);
                            IntentUtil.startActivity(SaveStickerTask.this.activity.activity, intent);
                        } else {
                            if (newFile != null) {
                                Intent intent = new Intent();
                                Uri retUri = Uri.fromFile(newFile);
                                intent.setData(retUri);

                                // -1 is Activity.RESULT_OK, and the intent's data carries the file
                                // URI.
                                SaveStickerTask.this.activity.setResult(-1, intent);
                            }

                            // The static saved flag is set only on the return-result path, before
                            // finish.
                            CropCallbackHolder.saved = true;
                            SaveStickerTask.this.activity.finish();
                        }
                    }
                });
            } else {
                this.activity.runOnUiSafely(new Runnable() {
                    public void run() {
                        SaveStickerTask.this.activity.runOnUiSafely(new DismissDialogTask(SaveStickerTask.this.activity));
                        final AlertDialog.Builder builder = new AlertDialog.Builder(SaveStickerTask.this.activity.activity);
                        builder.setMessage(SaveStickerTask.this.activity.getString(R.string.deletedAllPixels));
                        builder.setPositiveButton(R.string.ok, null);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
            }

            // The panel's export bitmap is recycled once either UI runnable has been queued;
            // neither runnable reads it.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.runOnUiSafely(new Runnable() {
                public void run() {

                    SaveStickerTask.this.activity.runOnUiSafely(new DismissDialogTask(SaveStickerTask.this.activity));
                    String message = SaveStickerTask.this.activity.getString(R.string.errorSaving);
                    KeyboardUtils.showMessage(SaveStickerTask.this.activity.activity, message);
                }
            });
        }

    }
}
