/*
 * Shows a one-button alert over the share screen with the something-wrong message. Pressing OK
 * finishes the activity behind activityRef.
 */
package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShareToRemoveBack;

public final class ShowErrorDialogTask implements Runnable {

    public final ShareToRemoveBack activity;

    public ShowErrorDialogTask(ShareToRemoveBack act) {
        this.activity = act;
    }

    @Override
    public void run() {
        ShareToRemoveBack act = activity;
        // The dialog is built on activityRef. Only a positive button is set, so closing the dialog
        // another way, such as with back, does not run the finishing listener.
        AlertDialog dialog = new AlertDialog.Builder(act.activityRef).create();
        String message = act.getString(R.string.somethingWrong);
        dialog.setMessage(message);
        String ok = act.getString(R.string.ok);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.activityRef.finish();
            }
        };
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, listener);
        dialog.show();
    }
}
