/*
 * Finishes the splash on any cancel of the dialog, whether from the back key or, where the dialog
 * allows it, a tap outside.
 */
package app.signature;

import android.content.DialogInterface;

import com.obletix.backremove.ui.SplashActivity;

/**
 * Back on the signature-error dialog: closes the splash, like the Exit button.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final SplashActivity activity;

    public DialogCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
