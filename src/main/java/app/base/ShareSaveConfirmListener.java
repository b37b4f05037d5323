/*
 * Dialog button handler that forwards its stored message to ShareSaveActivity.showSaveDialog,
 * whichever button index the click reports.
 */
package app.base;

import android.content.DialogInterface;

import com.obletix.ui.ShareSaveActivity;

public final class ShareSaveConfirmListener implements DialogInterface.OnClickListener {
    public final ShareSaveActivity activity;
    public final String message;

    public ShareSaveConfirmListener(ShareSaveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.showSaveDialog(message);
    }
}
