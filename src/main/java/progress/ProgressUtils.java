/*
 * Every access to the shared static arrays goes through a method synchronized on the class.
 * getRecentColors hands out a copy, so callers cannot change a slot's array. storeColor and
 * loadColors pass the live array to ImageGalleryUtils, and saveColor writes it under the slot's
 * own file name.
 */
package progress;

import android.graphics.Color;

import app.base.BaseActivity;
import app.ui.crop.ImageGalleryUtils;
import com.obletix.backremove.ui.ShadowActivity;

/**
 * Recent colours by slot (2 = background colours, 3 = shadow colours), four per slot, oldest
 * first. Stored in filesDir/recentColors through ImageGalleryUtils.
 */
public final class ProgressUtils {

    /**
     * Four slots, indexes 0 to 3; the class initializer sets each one to white, light grey, grey
     * and black.
     */
    public static final int[][] recentColors = new int[4][];

    static {
        for (int slot = 0; slot < 4; slot++) {
            recentColors[slot] = new int[]{Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK};
        }
    }

    /**
     * For example, slot 3 gives "recentColors3.xml".
     */
    public static String fileName(int slot) {
        return "recentColors" + slot + ".xml";
    }

    /** A copy of the slot's colours. */
    public static synchronized int[] getRecentColors(int slot) {
        return recentColors[slot].clone();
    }

    public static synchronized void storeColor(int color, int slot) {
        ImageGalleryUtils.addRecentColor(color, recentColors[slot]);
    }

    public static synchronized void saveColor(ShadowActivity activity, int slot) {
        ImageGalleryUtils.saveRecentColors(activity, fileName(slot), recentColors[slot]);
    }

    /** Reads back the stored background and shadow colours; meant for app start. */
    public static synchronized void loadColors(BaseActivity activity) {
        // Only slots 2 and 3 are read back; slots 0 and 1 keep their initial colours.
        for (int slot = 2; slot < 4; slot++) {
            ImageGalleryUtils.loadRecentColors(activity, fileName(slot), recentColors[slot]);
        }
    }
}
