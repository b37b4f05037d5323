/*
 * Dialog button handler that finishes its activity only when it was built with finishActivity
 * true. Otherwise the click just lets the dialog close.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import app.base.BaseActivity;

public final class FinishOnCancelListener implements DialogInterface.OnClickListener {

    public final boolean finishActivity;
    public final Activity activity;

    public FinishOnCancelListener(BaseActivity baseActivity, boolean finishActivity) {
        this.finishActivity = finishActivity;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        if (finishActivity)
            activity.finish();
    }
}
