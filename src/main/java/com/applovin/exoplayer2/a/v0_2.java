/*
 * Wraps one captured object and forwards either a result callback to InstreamResearch.a or a
 * listener callback to a_2.h, depending on which interface invokes it.
 */
package com.applovin.exoplayer2.a;

import com.my.target.InstreamResearch;
import com.my.target.o_2;
import com.my.target.u2_2;
import com.my.target.w2_2;

import td.j_2;

public final class v0_2 implements com.applovin.exoplayer2.l.p_2.a_2, u2_2.b_2, j_2.a_2 {
    public final Object c;

    public v0_2(Object target) {
        this.c = target;
    }

    @Override
    public final void a(o_2 data, String message) {
        InstreamResearch.a((InstreamResearch) this.c, (w2_2) data, message);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.h((b_2.a_2) this.c, (b_2) obj);
    }
}
