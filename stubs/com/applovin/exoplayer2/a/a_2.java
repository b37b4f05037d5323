// Stand-in for AppLovin's ExoPlayer copy (analytics collector, shortened a.a): event-forwarding helpers (no player, they do nothing).
package com.applovin.exoplayer2.a;

/**
 * Each static helper here has an empty body, so the listener is never called, unlike the library's
 * helpers, which forward the event to it.
 */
public class a_2 {
    public static void h(b_2.a_2 time, b_2 listener) {
    }

    public static void j(b_2.a_2 time, long value, b_2 listener) {
    }

    public static void j0(b_2.a_2 time, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }

    public static void l(b_2.a_2 time, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
    }

    public static void o(b_2.a_2 time, Exception error, b_2 listener) {
    }

    public static void q(b_2.a_2 time, b_2 listener) {
    }

    public static void r(b_2.a_2 time, com.applovin.exoplayer2.h.j_2 load, com.applovin.exoplayer2.h.m_2 media, b_2 listener) {
    }

    public static void w(b_2.a_2 time, int value, b_2 listener) {
    }

    public static void x(b_2.a_2 time, Exception error, b_2 listener) {
    }

    public static void L(b_2.a_2 time, com.applovin.exoplayer2.h.j_2 load, com.applovin.exoplayer2.h.m_2 media, b_2 listener) {
    }

    public static void X(b_2.a_2 time, int value, b_2 listener) {
    }

    public static void Z(b_2.a_2 time, int value, b_2 listener) {
    }
}
