/*
 * On a dialog button click, passes the stored path string to the activity's showSaveDialog. The
 * dialog and the button index are ignored, so any button bound to it behaves the same.
 */
package listeners;

import android.content.DialogInterface;

import com.obletix.backremove.ui.ShadowActivity;

public final class OpenPathClickListener implements DialogInterface.OnClickListener {

    public final ShadowActivity activity;
    public final String path;

    public OpenPathClickListener(ShadowActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        ShadowActivity shadowActivity = this.activity;
        shadowActivity.showSaveDialog(this.path);
    }
}
