/*
 * Forwards a listener callback with a captured event time and long value, to a_2.j when kind is 0
 * and to DefaultAnalyticsCollector.i0 otherwise.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class x implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {
    public final int c;
    public final Object e;
    public final long d;

    /**
     * The constructor takes target, value, kind, while the fields hold kind in c, the target in e
     * and the value in d.
     */
    public x(Object target, long value, int kind) {
        this.c = kind;
        this.e = target;
        this.d = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.j((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            default:
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) this.e, this.d, (AnalyticsListener) obj);
                return;
        }
    }
}
