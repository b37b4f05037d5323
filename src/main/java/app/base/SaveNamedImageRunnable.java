/*
 * Saves the shared image in the background pictures directory as the given name plus .jpg. After
 * the copy it hides the progress dialog and, on the UI thread, starts a MediaScanFileClient for
 * the file and toasts the savedToPath label followed by the directory path. Any exception also
 * hides the dialog and shows cantSave02 through KeyboardUtils.showMessage.
 */
package app.base;

import android.view.Gravity;
import android.widget.Toast;

import app.ads.KeyboardUtils;
import app.ui.crop.StorageDirs;
import app.util.FileHelper;
import app.util.MediaScanFileClient;
import com.obletix.backremove.R;
import com.obletix.ui.ShareSaveActivity;

import java.io.File;

public final class SaveNamedImageRunnable implements Runnable {

    public final ShareSaveActivity activity;
    public final String fileName;

    public SaveNamedImageRunnable(ShareSaveActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        try {
            ShareSaveActivity appContext = activity.activity;

            File saveDir = StorageDirs.getBackgroundPicturesDir();
            // Example: a fileName of beach becomes beach.jpg in that directory; the input is not
            // checked for an extension, so beach.jpg would become beach.jpg.jpg.
            final File outFile = new File(saveDir, fileName + ".jpg");
            FileHelper.copyUriToFile(activity.sharedUri, outFile, activity.activity);

            activity.hideProgressDialog();
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    new MediaScanFileClient(activity.activity, outFile);
                    ShareSaveActivity appContext = activity.activity;
                    String savedLabel = activity.getString(R.string.savedToPath);
                    String msg = savedLabel + " " + saveDir.getAbsolutePath();
                    Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.hideProgressDialog();
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String err = activity.getString(R.string.cantSave02);
                    KeyboardUtils.showMessage(activity.activity, err);
                }
            });
        }
    }
}
