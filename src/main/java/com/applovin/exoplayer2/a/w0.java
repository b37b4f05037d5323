/*
 * Holds a kind and two captured objects and, when invoked with a listener, forwards them to one of
 * four static handlers. Kind 0 reports an exception through a_2.o and kind 1 a string through
 * DefaultAnalyticsCollector.m0. Kind 2 goes to km.g0, and any other value to km.w.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.yandex.mobile.ads.impl.cl;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.i8_2;
import com.yandex.mobile.ads.impl.km;
import com.yandex.mobile.ads.impl.po0;

public final class w0 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event, h60.a_2 {
    /**
     * Every value above 2 takes the default branch, so a new kind must be added as an explicit
     * case before it.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public w0(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.o((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.d, (String) this.e, (AnalyticsListener) obj);
                return;
            case 2:
                km.g0((i8_2.a_2) this.d, (cl) this.e, (i8_2) obj);
                return;
            default:
                km.w((i8_2.a_2) this.d, (po0) this.e, (i8_2) obj);
                return;
        }
    }
}
