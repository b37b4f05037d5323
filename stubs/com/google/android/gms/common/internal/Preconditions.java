// Stand-in for Google Play services basement (Preconditions): state checks.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
