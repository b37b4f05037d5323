// Stand-in for androidx.core (PackageInfoCompat): the long version code.
package androidx.core.content.pm;

import android.content.pm.PackageInfo;

/**
 * Calls getLongVersionCode on every API level, unlike androidx, which reads versionCode below API
 * 28.
 */
public final class PackageInfoCompat {
    private PackageInfoCompat() {
    }

    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
