// Stand-in for the AppLovin SDK library R: the attribute id named by the app's style arrays.
package com.applovin.sdk;

public final class R {
    public static final class attr {
        public static final int textLocale = 0x7f0f000f;
    }
}
