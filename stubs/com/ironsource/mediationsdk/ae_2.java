// Stand-in for IronSource SDK (rewarded-video listener wrapper): singleton that takes reward reports.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class ae_2 {
    private static final ae_2 instance = new ae_2();

    public static ae_2 a() {
        return instance;
    }

    public void a(boolean fromInstance, AdInfo adInfo) {
    }
}
