/*
 * MessageBanner action that passes its stored activity to UrlLauncher.openPlayStore when executed;
 * the constructor accepts only a MainActivity.
 */
package app.base;

import android.app.Activity;

import app.util.UrlLauncher;
import com.obletix.backremove.ui.MainActivity;

public final class ActivityAction implements MessageBanner.Action {
    public final Activity activity;

    public ActivityAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        UrlLauncher.openPlayStore(activity);
    }
}
