package listeners;

import com.obletix.backremove.ui.ShadowActivity;
import callbacks.ColorPickListener;

/**
 * Color picker callback that only carries the activity.
 */
public final class ActivityHolderListener implements ColorPickListener {

    public final ShadowActivity activity;

    public ActivityHolderListener(ShadowActivity activity) {
        this.activity = activity;
    }
}
