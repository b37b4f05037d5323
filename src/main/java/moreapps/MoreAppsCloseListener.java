/*
 * Holds the dialog it closes; a tap only calls dismiss and has no other effect.
 */
package moreapps;

import android.app.AlertDialog;
import android.view.View;

/** The close tile of the "more apps" dialog. */
public final class MoreAppsCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public MoreAppsCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
