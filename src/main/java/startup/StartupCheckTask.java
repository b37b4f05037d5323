/*
 * All of its work is one AppConfig.loadConfig call with the blend activity as context. run()
 * starts no thread itself, so the caller decides where it runs.
 */
package startup;

import com.obletix.blend.ui.BlendImageActivity;

import config.AppConfig;

/**
 * Started on a worker thread when the blend screen is created: loads the shared start-up state
 * (crop labels, recent colours) if no earlier screen has, as the other entry screens do.
 */
public final class StartupCheckTask implements Runnable {
    public final BlendImageActivity activity;

    public StartupCheckTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig.loadConfig(activity);
    }
}
