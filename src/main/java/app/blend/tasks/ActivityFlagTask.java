/*
 * Runnable that flags the activity's sticker as loaded, then adds the sticker found at its stored
 * URI.
 */
package app.blend.tasks;

import com.obletix.blend.ui.BlendImageActivity;

public final class ActivityFlagTask implements Runnable {
    public final BlendImageActivity activity;

    public ActivityFlagTask(BlendImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set first, so the add call already sees the sticker as loaded.
        activity.stickerLoaded = true;
        activity.addStickerFromUri(activity.stickerUri);
    }
}
