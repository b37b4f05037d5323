/*
 * A dialog button listener that does nothing; the dialog's own dismissal after a click is all that
 * happens.
 */
package listeners;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        return;
    }
}
