/*
 * Both arguments are ignored; the only effect is finish() on the splash activity held since
 * construction.
 */
package app.signature;

import android.content.DialogInterface;

import com.obletix.backremove.ui.SplashActivity;

/**
 * Exit button of the signature-error dialog: closes the splash, and with it the app.
 */
public final class ExitButtonListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public ExitButtonListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
