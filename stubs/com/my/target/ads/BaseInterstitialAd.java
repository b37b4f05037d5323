// Stand-in for myTarget SDK (BaseInterstitialAd): its load-result hook.
package com.my.target.ads;

import com.my.target.o3_2;

public class BaseInterstitialAd {
    public void handleResult(o3_2 data, String message) {
    }
}
