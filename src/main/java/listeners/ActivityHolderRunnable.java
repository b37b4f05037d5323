/*
 * Receives a picked colour and aspect ratio and hands both to a CreateColorBitmapRunnable started
 * on a new thread, so the bitmap work stays off the callback's thread.
 */
package listeners;

import com.obletix.backremove.ui.ShadowActivity;
import callbacks.ColorRatioListener;

public final class ActivityHolderRunnable implements ColorRatioListener {
    public final ShadowActivity activity;

    public ActivityHolderRunnable(ShadowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorRatioPicked(int color, float ratio) {
        new Thread(new CreateColorBitmapRunnable(this, color, ratio)).start();
    }
}
