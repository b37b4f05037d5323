/*
 * Dialog button handler that posts the progress dialog to the UI thread and starts a new thread to
 * save the shared image, using the stored message string as its file name.
 */
package app.base;

import android.content.DialogInterface;

import com.obletix.ui.ShareSaveActivity;

public final class SaveConfirmListener implements DialogInterface.OnClickListener {

    public final ShareSaveActivity activity;
    public final String message;

    public SaveConfirmListener(ShareSaveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.runOnUiThread(new ShowProgressRunnable(activity));
        new Thread(new SaveNamedImageRunnable(activity, message)).start();
    }
}
