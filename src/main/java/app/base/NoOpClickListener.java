package app.base;

import android.content.DialogInterface;

/** Click listener that does nothing. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Lets a dialog button close the dialog with no further action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}
