/*
 * Holds static start-up flags and a one-time loader. loadConfig is synchronized and checks
 * configLoaded, so concurrent callers load only once and later calls return at once.
 */
package config;

import app.base.BaseActivity;
import app.ui.crop.ImageGalleryUtils;
import progress.ProgressUtils;

/**
 * App-wide start-up state. loadConfig runs on a worker thread (splash or the first screen) and
 * loads what the screens share: the crop labels and typeface, and the recent colours.
 */
public final class AppConfig {

    /**
     * Volatile so other threads see true after loading; it is set only after both loads finish, so
     * an exception leaves it false and a later call tries again.
     */
    public static volatile boolean configLoaded = false;
    /** When true, restartApp opens the main screen directly instead of the splash. */
    public static boolean skipSplash = false;
    /** The search screen's category names, filled once from R.array.pixabay_categories. */
    public static String[] pixabayCategories;

    public static synchronized void loadConfig(BaseActivity activity) {
        if (!configLoaded) {
            ImageGalleryUtils.loadLocalizedStrings(activity);
            ProgressUtils.loadColors(activity);
            configLoaded = true;
        }
    }
}
