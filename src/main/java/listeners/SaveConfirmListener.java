/*
 * Confirms a save: posts ShowProgressRunnable to the UI thread, then starts SaveImageRunnable on a
 * new thread with the chosen name. The progress post is queued first, but the save thread can
 * begin before the dialog appears.
 */
package listeners;

import android.content.DialogInterface;

import com.obletix.backremove.ui.ShadowActivity;

public final class SaveConfirmListener implements DialogInterface.OnClickListener {

    public final ShadowActivity activity;
    public final String path;

    public SaveConfirmListener(ShadowActivity activity, String str) {
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShadowActivity act = this.activity;
        act.runOnUiThread(new ShowProgressRunnable(act));
        new Thread(new SaveImageRunnable(act, this.path)).start();
    }
}
