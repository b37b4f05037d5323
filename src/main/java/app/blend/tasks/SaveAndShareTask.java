/*
 * Runnable that renders the cropped background and the view's stickers into one bitmap and saves
 * it as a JPEG in the app's images directory. It then opens ShareSaveActivity on the UI thread
 * with the saved file's URI. A null render or an IOException shows a non-fatal error dialog, and
 * the progress dialog is dismissed at the end of both paths.
 */
package app.blend.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.util.FileHelper;
import app.launch.IntentUtil;
import app.ui.crop.StorageDirs;
import com.obletix.blend.ui.BlendImageActivity;
import com.obletix.ui.ShareSaveActivity;
import app.sticker.StickerBitmapRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveAndShareTask implements Runnable {
    public final BlendImageActivity activity;

    public SaveAndShareTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            StickerBitmapRenderer renderer = new StickerBitmapRenderer(
                    activity.croppedPath,
                    activity.rotation,
                    activity.blendImageView.getStickerArray(),
                    activity.activity);
            Bitmap merged = renderer.render();
            // A null render skips saving entirely and reports failure through
            // showErrorDialog(false).
            if (merged != null) {
                File saveDir = StorageDirs.getDpmImagesDir(activity.activity);
                saveDir.mkdirs();
                FileHelper.deleteOldFiles(saveDir);
                // The name is the day, month, year, hour, minute and second with no extension, so
                // two saves within the same second write to the same file.
                String nameStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
                File outFile = new File(saveDir, nameStamp);
                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    // Saved at JPEG quality 90; try-with-resources closes the stream even if
                    // compress or flush throws.
                    merged.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                }
                merged.recycle();
                // Captured as a final String so the UI-thread lambda can rebuild the URI from it.
                final String absolutePath = outFile.getAbsolutePath();
                // Release bitmap held by renderer
                if (renderer.resultBitmap != null) {
                    renderer.resultBitmap.recycle();
                    renderer.resultBitmap = null;
                }
                activity.activity.runOnUiThread(
                        () -> {
                            final BlendImageActivity ctx = activity;
                            Uri imageUri = Uri.fromFile(new File(absolutePath));
                            Intent intent = new Intent(ctx.activity, ShareSaveActivity.class);
                            intent.putExtra("EXTRA_URI", imageUri);
                            IntentUtil.startActivity(ctx.activity, intent);
                        });
            } else {
                activity.showErrorDialog(false);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            activity.showErrorDialog(false);
        }
        // Dismissed here, possibly before the posted share screen has started.
        activity.dismissProgressDialog();
    }
}
