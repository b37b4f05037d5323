/*
 * Builds a framework AlertDialog, not the AppCompat one, with the somethingWrong message and an OK
 * button, so it must run on the UI thread. The dialog stays cancelable, so closing it with back
 * does not finish the activity; only OK reaches finish().
 */
package app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obletix.backremove.R;
import com.obletix.ui.ShareSaveActivity;

/** Shows a simple error alert and finishes the activity when OK is pressed. */
public final class ShowErrorRunnable implements Runnable {

    public final ShareSaveActivity activity;

    public ShowErrorRunnable(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity.activity).create();
        CharSequence errorMessage = activity.getString(R.string.somethingWrong);
        alertDialog.setMessage(errorMessage);
        CharSequence okLabel = activity.getString(R.string.ok);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okLabel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        activity.activity.finish();
                    }
                });
        alertDialog.show();
    }
}
