/*
 * Shows a dialog with the generic error text whose only button, OK, finishes the activity, so
 * acknowledging the error also closes the screen.
 */
package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;

public final class ErrorDialogRunnable implements Runnable {
    public final ShadowActivity activity;

    public ErrorDialogRunnable(ShadowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        ShadowActivity act = this.activity;

        // Builds and shows a dialog, so it has to run on the UI thread. The button listener reads
        // activity.context at click time.
        AlertDialog dialog = new AlertDialog.Builder(act.context).create();
        dialog.setMessage(act.getString(R.string.somethingWrong));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, act.getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface d, int which) {
                ErrorDialogRunnable.this.activity.context.finish();
            }
        });
        dialog.show();
    }
}
