/*
 * A button listener that does nothing itself; passing it is enough to give the dialog an OK
 * button.
 */
package app.billing;

import android.content.DialogInterface;

/** OK button of the billing-unavailable dialog; the dialog closes itself. */
public final class OkDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
