/*
 * Runs off the UI thread. It names a new file with FileNameUtils, removes old files from the
 * internal images directory, copies the shared URI into the new file, and only then hides the
 * progress dialog and posts the share step to the UI thread. Any exception in these steps is
 * printed and shown as a centered somethingWrong toast.
 */
package app.base;

import android.view.Gravity;
import android.widget.Toast;

import app.ui.crop.StorageDirs;
import app.util.FileHelper;
import app.util.FileNameUtils;
import app.util.ShareHelper;
import com.obletix.backremove.R;
import com.obletix.ui.ShareSaveActivity;

import java.io.File;

/**
 * Background task that writes the shared image to a temporary file
 * and then opens a share intent so the user can pick an app.
 */
public final class SaveImageRunnable implements Runnable {

    public final ShareSaveActivity activity;

    public SaveImageRunnable(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Thread.sleep can throw InterruptedException, which falls into the catch below and
            // shows the error toast.
            Thread.sleep(200);
            String imageName = FileNameUtils.newImageFileName(false);

            File internalDir = StorageDirs.getDpmImagesDir(activity.activity);
            // Old files are cleared before the new file is written, so the directory does not keep
            // growing with each share.
            FileHelper.deleteOldFiles(internalDir);
            final File outFile = new File(internalDir, imageName);

            FileHelper.copyUriToFile(activity.sharedUri, outFile, activity.activity);

            // The dialog is hidden on both the success path and the failure path before the UI
            // post.
            activity.hideProgressDialog();
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (outFile != null) {
                        ShareHelper.shareImage(activity.activity, outFile);
                    } else {
                        Toast toast = Toast.makeText(activity.activity,
                                R.string.somethingWrong, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            activity.hideProgressDialog();
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast toast = Toast.makeText(activity.activity,
                            R.string.somethingWrong, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }
}
