/*
 * Dialog button handler with an empty body; clicking only closes the dialog.
 */
package app.util;

import android.content.DialogInterface;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
