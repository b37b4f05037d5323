/*
 * Saves the current image under the given name as a PNG in the background pictures dir. It renders
 * through saveBitmapPng, copies that file to the pictures dir as the name plus ".png", and
 * dismisses progress. Then, on the UI thread, it registers the file with the media scanner and
 * shows a toast naming the directory. Any exception dismisses progress and shows the cantSave02
 * message instead.
 */
package listeners;

import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import app.ui.crop.StorageDirs;
import app.util.FileHelper;
import app.util.MediaScanFileClient;
import app.ads.KeyboardUtils;

import java.io.File;

public final class SaveImageRunnable implements Runnable {

    public final ShadowActivity activity;
    public final String fileName;

    public SaveImageRunnable(ShadowActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        ShadowActivity act = this.activity;

        try {
            ShadowActivity current = act.context;
            File file = StorageDirs.getBackgroundPicturesDir();
            String str = this.fileName;
            File file2 = ShadowActivity.saveBitmapPng(act);
            final Uri uri = Uri.fromFile(file2);
            // ".png" is always appended, so a fileName of shadow_1 becomes shadow_1.png, and a
            // name that already ends in .png ends up as shadow_1.png.png.
            final File file3 = new File(file, str + ".png");
            FileHelper.copyUriToFile(uri, file3, act.context);
            // Progress is dismissed from this thread before the UI task is posted, here and in the
            // catch.
            act.dismissProgress();
            act.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SaveImageRunnable task = SaveImageRunnable.this;
                    // Constructing MediaScanFileClient is the whole call; the instance is not
                    // kept.
                    new MediaScanFileClient(task.activity.context, file3);
                    ShadowActivity shadow = task.activity;
                    // The toast shows the directory, not the file name.
                    Toast toast = Toast.makeText(shadow.context, shadow.getString(R.string.savedToPath) + " " + file.getAbsolutePath(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
            act.dismissProgress();
            act.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    SaveImageRunnable task = SaveImageRunnable.this;
                    KeyboardUtils.showMessage(task.activity.context, task.activity.getString(R.string.cantSave02));
                }
            });
        }
    }
}
