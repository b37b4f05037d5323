/*
 * Dispatches one listener callback to one of two static handlers, chosen by the kind fixed at
 * construction, passing three captured objects plus the notified listener.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.yandex.mobile.ads.impl.cm;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.hu;
import com.yandex.mobile.ads.impl.i8_2;
import com.yandex.mobile.ads.impl.km;

public final class t_2 implements com.applovin.exoplayer2.l.p_2.a_2, h60.a_2 {
    /**
     * Selects the target: 0 goes to a_2.r and any other value to km.L, so an unexpected kind
     * silently takes the second path.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public t_2(int kind, Object first, Object second, Object third) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.r((b_2.a_2) this.d, (j_2) this.e, (m_2) this.f, (b_2) obj);
                return;
            default:
                km.L((i8_2.a_2) this.d, (hu) this.e, (cm) this.f, (i8_2) obj);
                return;
        }
    }
}
