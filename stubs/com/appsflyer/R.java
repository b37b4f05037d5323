// Stand-in for the AppsFlyer library R: attribute ids named by the app's style arrays.
package com.appsflyer;

public final class R {
    public static final class attr {
        public static final int alpha = 0x7f0f0001;
        public static final int font = 0x7f0f0002;
        public static final int fontFamily = 0x7f0f0003;
        public static final int fontProviderAuthority = 0x7f0f0004;
        public static final int fontProviderCerts = 0x7f0f0005;
        public static final int fontProviderFetchStrategy = 0x7f0f0006;
        public static final int fontProviderFetchTimeout = 0x7f0f0007;
        public static final int fontProviderPackage = 0x7f0f0008;
        public static final int fontProviderQuery = 0x7f0f0009;
        public static final int fontStyle = 0x7f0f000a;
        public static final int fontVariationSettings = 0x7f0f000b;
        public static final int fontWeight = 0x7f0f000c;
        public static final int textAllCaps = 0x7f0f000d;
        public static final int ttcIndex = 0x7f0f000e;
    }
}
