// Stand-in for Yandex Mobile Ads (shortened impl.pe0): its layout binder and layout holder.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class pe0 {
    public static class a_2 {
    }

    public static void c(Context context, o80 view, a_2 layout) {
    }
}
