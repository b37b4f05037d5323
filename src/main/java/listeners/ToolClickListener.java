/*
 * On any dialog button click, restarts the app through UiHelper.restartApp with the activity,
 * whichever button was pressed.
 */
package listeners;

import android.content.DialogInterface;

import com.obletix.backremove.ui.ShadowActivity;
import app.rating.UiHelper;

public final class ToolClickListener implements DialogInterface.OnClickListener {
    public final ShadowActivity activity;

    public ToolClickListener(ShadowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        ShadowActivity act = this.activity;
        UiHelper.restartApp(act);
    }
}
