/*
 * Behaves like ShareSaveConfirmListener: any click passes the stored message to showSaveDialog on
 * the activity, ignoring the dialog and the button index.
 */
package app.base;

import android.content.DialogInterface;

import com.obletix.ui.ShareSaveActivity;

public final class ShareSaveConfirmListenerAlt implements DialogInterface.OnClickListener {
    public final ShareSaveActivity activity;
    public final String message;

    public ShareSaveConfirmListenerAlt(ShareSaveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.showSaveDialog(message);
    }
}
