/*
 * Captures two objects and, on each of three callbacks, casts them to the types that callback
 * needs and forwards them with the callback's argument. The pair must suit the interface the
 * instance is invoked through, or the casts throw ClassCastException.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import q5.k_2;

public final class s0_2 implements com.applovin.exoplayer2.l.p_2.a_2, s5.a_2.a_3, ListenerSet.IterationFinishedEvent {
    public final Object c;
    public final Object d;

    public s0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.j0((b_2.a_2) this.c, (com.applovin.exoplayer2.c.e_2) this.d, (b_2) obj);
    }

    @Override
    public final Object e() {
        // Hands the captured Iterable to C on the owner's c field, then returns null because no
        // result is produced.
        k_2 owner = (k_2) this.c;
        owner.c.C((Iterable) this.d);
        return null;
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.f0((DefaultAnalyticsCollector) this.c, (Player) this.d, (AnalyticsListener) obj, flagSet);
    }
}
