package listeners;

import com.obletix.backremove.ui.ShadowActivity;
import callbacks.ColorPickListener;

/**
 * Shadow colour picker callback: applies the colour to the panel and the preview and stores it in
 * the recent shadow colours.
 */
public final class ActivityHolderListener implements ColorPickListener {

    public final ShadowActivity activity;

    public ActivityHolderListener(ShadowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        activity.shadowColor = color;
        activity.colorPanel.setInnerColor(color);
        activity.refreshPreview(true);
        new Thread(new ProgressStepRunnable(this, color)).start();
    }
}
