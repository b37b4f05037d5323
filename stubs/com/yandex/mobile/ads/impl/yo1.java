// Stand-in for Yandex Mobile Ads (shortened impl.yo1): its outlined StringBuilder start.
package com.yandex.mobile.ads.impl;

public class yo1 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
