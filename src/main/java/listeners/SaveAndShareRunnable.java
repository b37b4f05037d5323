/*
 * Writes the current image to a freshly named file in the images dir and opens the share flow for
 * it. Only the final share or toast runs on the UI thread. The steps are: wait 200 ms, prepare the
 * directory, clear old files, save a PNG through saveBitmapPng and copy it under the new name. Any
 * exception dismisses progress and shows an error toast instead.
 */
package listeners;

import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import app.ui.crop.StorageDirs;
import app.util.FileHelper;
import app.util.FileNameUtils;
import app.util.ShareHelper;

import java.io.File;

public final class SaveAndShareRunnable implements Runnable {
    public final ShadowActivity activity;

    public SaveAndShareRunnable(ShadowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final File file;
        ShadowActivity act = this.activity;
        try {
            Thread.sleep(200L);
            File file2 = StorageDirs.getDpmImagesDir(act.context);
            // mkdirs runs before the cleanup and the copy so the target directory exists even the
            // first time; it simply returns false when the directory is already there.
            file2.mkdirs();
            // The new name is chosen before deleteOldFiles runs, but the file itself is only
            // created by the later copy.
            String str = FileNameUtils.newImageFileName(true);
            FileHelper.deleteOldFiles(file2);
            File file3 = ShadowActivity.saveBitmapPng(act);
            final Uri uri = Uri.fromFile(file3);
            file = new File(file2, str);

            FileHelper.copyUriToFile(uri, file, act.context);
            // Progress is dismissed from this thread before the share task is posted, on the
            // success path and in the catch alike.
            act.dismissProgress();
            act.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SaveAndShareRunnable task = SaveAndShareRunnable.this;
                    File f = file;
                    if (f != null) {
                        ShareHelper.shareImage(task.activity.context, f);
                    } else {
                        Toast toast = Toast.makeText(task.activity.context, R.string.somethingWrong, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
            act.dismissProgress();
            act.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast toast = Toast.makeText(SaveAndShareRunnable.this.activity.context, R.string.somethingWrong, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }
}
