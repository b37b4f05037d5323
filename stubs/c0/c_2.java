// Stand-in for androidx.core (shortened c0.c_2, PackageInfoCompat): the long version code.
package c0;

import android.content.pm.PackageInfo;

public final class c_2 {
    private c_2() {
    }

    public static long b(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
