/*
 * Builds a solid-colour JPEG from a picked colour and aspect ratio, then chains into
 * BlendLaunchRunnable. On its own thread it records the colour through ProgressUtils, renders and
 * writes the image into the images dir, and posts to the UI thread a task that shows progress and
 * starts the blend launch on yet another thread. A failure while writing shows an error dialog.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.obletix.backremove.ui.ShadowActivity;
import progress.ProgressUtils;
import app.ui.crop.StorageDirs;
import app.util.FileHelper;
import app.util.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class CreateColorBitmapRunnable implements Runnable {

    public final ActivityHolderRunnable holder;
    public final int color;
    public final float ratio;

    public CreateColorBitmapRunnable(ActivityHolderRunnable holder, int color, float ratio) {
        this.holder = holder;
        this.color = color;
        this.ratio = ratio;
    }


    @Override
    public final void run() {
        ActivityHolderRunnable holder = this.holder;
        int color = this.color;

        ProgressUtils.storeColor(color, 2);
        ProgressUtils.saveColor(holder.activity.context, 2);

        // The longer side is 2048 px, the other one follows the aspect ratio
        int height = 2048;
        float ratio = this.ratio;

        // ratio is width over height. For example, ratio 1.5 gives width 2048 and height
        // round(2048 / 1.5) = 1365, and ratio 0.75 gives width round(1536) = 1536 and height 2048.
        // Ratio 1.0 takes the second branch and gives 2048 by 2048.
        int width = ratio > 1.0f ? height : Math.round(ratio * height);

        if (ratio > 1.0f) {
            height = Math.round(height / ratio);
        }
        // createBitmap needs both sides above zero, so ratio must lie between about 1/4096 and
        // 4096 for each side to round to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);

        ShadowActivity act = holder.activity;
        File file = StorageDirs.getDpmImagesDir(act.context);
        FileHelper.deleteOldFiles(file);
        String fileName = FileNameUtils.timestampMillis();
        try {
            final File colorFile = new File(file, fileName);
            try (FileOutputStream out = new FileOutputStream(colorFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
            // Recycling comes only after compress and flush have finished with the pixels.
            bitmap.recycle();
            act.runOnUiSafely(new Runnable() {
                @Override
                public final void run() {
                    Uri fromFile = Uri.fromFile(colorFile);
                    ShadowActivity act = CreateColorBitmapRunnable.this.holder.activity;
                    act.showProgressDialog();
                    new Thread(new BlendLaunchRunnable(act, fromFile)).start();
                }
            });
        } catch (Exception e) {
            act.showErrorDialog(false);
            e.printStackTrace();
        }
    }
}
