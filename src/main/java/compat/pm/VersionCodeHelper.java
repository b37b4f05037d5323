/*
 * A static pass-through that returns PackageInfo's long version code.
 */
package compat.pm;

import android.content.pm.PackageInfo;

public final class VersionCodeHelper {

    /** API 28 and up. */
    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
