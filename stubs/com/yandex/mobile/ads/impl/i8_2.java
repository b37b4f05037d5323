// Stand-in for Yandex Mobile Ads (analytics listener copy, shortened impl.i8) and its event time.
package com.yandex.mobile.ads.impl;

public interface i8_2 {
    final class a_2 {
    }
}
