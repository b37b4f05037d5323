/*
 * Shows a single cancelable please-wait dialog kept in the activity's progressDialog2 field, and
 * does nothing if a dialog is already stored there.
 */
package listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;

public final class ShowProgressRunnable implements Runnable {
    public final ShadowActivity activity;

    public ShowProgressRunnable(ShadowActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        ShadowActivity act = this.activity;

        // The null check keeps repeated posts from stacking dialogs, since the field is the shared
        // marker that a dialog is up.
        if (act.progressDialog2 == null) {
            ProgressDialog prog = new ProgressDialog(act.context);
            act.progressDialog2 = prog;
            prog.setMessage(act.getString(R.string.pleaseWait));
            act.progressDialog2.setCancelable(true);
            act.progressDialog2.setCanceledOnTouchOutside(false);
            final ProgressDialog prog2 = act.progressDialog2;
            prog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    // Clearing the field on cancel lets the next run create a fresh dialog. Back
                    // cancels the dialog, but touches outside it do not.
                    ShowProgressRunnable.this.activity.progressDialog2 = null;
                }
            });
            act.progressDialog2.show();
        }
    }
}
