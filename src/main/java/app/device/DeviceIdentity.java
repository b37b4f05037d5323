/*
 * Static device queries from Settings, the package manager and Build.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device: its id (which the ad-free token is bound to), whether Google Play
 * billing can run on it, and the maker checks the share code uses.
 */
public final class DeviceIdentity {

    /** Set lazily by ShareHelper; null until then. */
    public static Boolean isAmazon;

    public static String getDeviceId(Context context) {
        // Settings.Secure.getString returns null when the value is not set, so callers must handle
        // a null id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Play billing needs the Google Play Store app. */
    public static boolean isSupported(Context context) {
        try {
            // The Play Store's package name; finding the package is enough, and its info is not
            // used.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Boolean isXiaomi() {
        // Calling equalsIgnoreCase on the literal means a null MANUFACTURER gives false instead of
        // throwing.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
