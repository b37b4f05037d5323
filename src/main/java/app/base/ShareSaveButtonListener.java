/*
 * View click handler that calls PermissionHelper.request with the activity's activity field,
 * whichever view was clicked.
 */
package app.base;

import android.view.View;

import app.common.PermissionHelper;
import com.obletix.ui.ShareSaveActivity;

public final class ShareSaveButtonListener implements View.OnClickListener {
    public final ShareSaveActivity activity;

    public ShareSaveButtonListener(ShareSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionHelper.request(activity.activity);
    }
}
