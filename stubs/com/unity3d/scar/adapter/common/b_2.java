// Stand-in for Unity SCAR adapter (ad error): an error message about an ad unit.
package com.unity3d.scar.adapter.common;

import scarcommon.AdUnitConfig;

public final class b_2 {
    public final String c;

    public b_2(String message) {
        this.c = message;
    }

    public static b_2 a(AdUnitConfig config) {
        return new b_2("Ad not loaded: " + config.adUnitId);
    }

    public static b_2 b(AdUnitConfig config) {
        return new b_2("Missing query info: " + config.adUnitId);
    }
}
