/*
 * UI-thread task that creates progressDialog5 on the activity when it is null; if a dialog is
 * already up, a run does nothing. Back cancels the dialog and clears the field, so the next run
 * builds a new one, while touches outside are ignored.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obletix.backremove.R;
import com.obletix.ui.ShareSaveActivity;

/**
 * Shows a progress dialog with a cancel-safe listener.
 */
public final class ShowProgressRunnable implements Runnable {

    public final ShareSaveActivity activity;

    public ShowProgressRunnable(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only create a new dialog if one isn't already showing
        if (activity.progressDialog5 == null) {
            activity.progressDialog5 = new ProgressDialog(activity.activity);
            activity.progressDialog5.setMessage(activity.getString(R.string.pleaseWait));
            activity.progressDialog5.setCancelable(true);
            activity.progressDialog5.setCanceledOnTouchOutside(false);
            activity.progressDialog5.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    // Without clearing the field here, a cancelled dialog would make every later
                    // run skip creating one.
                    activity.progressDialog5 = null;
                }
            });
            activity.progressDialog5.show();
        }
    }
}
