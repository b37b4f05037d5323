/*
 * Dialog button handler that passes the activity to UiHelper.restartApp for any click, ignoring
 * the dialog and the button index.
 */
package app.base;

import android.content.DialogInterface;

import app.rating.UiHelper;
import com.obletix.ui.ShareSaveActivity;

public final class ShareSaveActionListener implements DialogInterface.OnClickListener {
    public final ShareSaveActivity activity;

    public ShareSaveActionListener(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UiHelper.restartApp(activity);
    }
}
