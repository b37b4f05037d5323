/*
 * Captures three objects and forwards them, cast to the needed types, with each callback's
 * arguments to a static method of l_2 or a_2; the three must suit whichever interface calls it.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.my.target.l_2;
import com.my.target.o_2;
import com.my.target.y4_2;

public final class t0_2 implements com.applovin.exoplayer2.l.p_2.a_2, l_2.b_2 {
    public final Object c;
    public final Object d;
    public final Object e;

    public t0_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void a(o_2 data, String message) {
        l_2.d((l_2) this.c, (y4_2) this.d, (Context) this.e, data, message);
    }

    @Override
    public final void invoke(Object obj) {
        // The listener being notified arrives as obj and is passed last, after the three captured
        // values.
        a_2.L((b_2.a_2) this.c, (j_2) this.d, (m_2) this.e, (b_2) obj);
    }
}
