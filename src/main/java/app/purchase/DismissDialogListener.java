/*
 * A dialog button listener that does nothing; the AlertDialog closes the dialog on its own.
 */
package app.purchase;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
