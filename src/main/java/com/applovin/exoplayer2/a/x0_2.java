/*
 * Forwards a listener callback with a captured event time and int value, to a_2.w when kind is 0
 * and to DefaultAnalyticsCollector.K otherwise.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class x0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {
    public final int c;
    public final Object e;
    public final int d;

    /**
     * Takes value first, kind second and target last; swapping the two int arguments still
     * compiles but changes which handler runs.
     */
    public x0_2(int value, int kind, Object target) {
        this.c = kind;
        this.e = target;
        this.d = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.w((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            default:
                DefaultAnalyticsCollector.K((AnalyticsListener.EventTime) this.e, this.d, (AnalyticsListener) obj);
                return;
        }
    }
}
