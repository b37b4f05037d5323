// Stand-in for myTarget SDK (NativeAd): its load-result hook.
package com.my.target.nativeads;

import com.my.target.a6_2;

public class NativeAd {
    public static void a(NativeAd ad, a6_2 data, String message) {
    }
}
