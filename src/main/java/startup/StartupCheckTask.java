package startup;

import com.obletix.blend.ui.BlendImageActivity;

/**
 * Started on a worker thread when the blend screen is created. Nothing in the app shows what it
 * checked, so it does nothing.
 */
public final class StartupCheckTask implements Runnable {
    public final BlendImageActivity activity;

    public StartupCheckTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
