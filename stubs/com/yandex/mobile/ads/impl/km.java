// Stand-in for Yandex Mobile Ads (analytics collector copy, shortened impl.km): event-forwarding helpers (no player, they do nothing).
package com.yandex.mobile.ads.impl;

public class km {
    public static void L(i8_2.a_2 time, hu load, cm media, i8_2 listener) {
    }

    public static void S(i8_2.a_2 time, l60 format, ca0 evaluation, i8_2 listener) {
    }

    public static void g0(i8_2.a_2 time, cl counters, i8_2 listener) {
    }

    public static void w(i8_2.a_2 time, po0 value, i8_2 listener) {
    }
}
