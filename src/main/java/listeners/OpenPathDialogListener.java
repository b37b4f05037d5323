/*
 * A dialog button listener that forwards the path fixed at construction to showSaveDialog on
 * click, whichever button fired.
 */
package listeners;

import android.content.DialogInterface;

import com.obletix.backremove.ui.ShadowActivity;

public final class OpenPathDialogListener implements DialogInterface.OnClickListener {

    public final ShadowActivity activity;
    public final String path;

    public OpenPathDialogListener(ShadowActivity activity, String str) {
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        ShadowActivity act = this.activity;
        act.showSaveDialog(this.path);
    }
}
