/*
 * Works for any dialog, because it only calls dismiss on the one it was given.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel: closes the dialog and changes nothing.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
