/*
 * Loads the app configuration for the splash activity's activityRef; SignatureCheckTask runs it on
 * its own thread and waits for it to finish.
 */
package listeners;

import config.AppConfig;
import com.obletix.backremove.ui.SplashActivity;

public final class InitTask implements Runnable {

    public final SplashActivity activity;

    public InitTask(SplashActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        SplashActivity context = activity.activityRef;
        AppConfig.loadConfig(context);
    }
}
