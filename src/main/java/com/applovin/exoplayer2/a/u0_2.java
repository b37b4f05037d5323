/*
 * Forwards a listener callback with a captured event time and int value, to a_2.X when kind is 0
 * and to a_2.Z otherwise.
 */
package com.applovin.exoplayer2.a;

public final class u0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;

    /**
     * The argument order differs from the field order: value comes second and kind third.
     */
    public u0_2(b_2.a_2 eventTime, int value, int kind) {
        this.c = kind;
        this.d = eventTime;
        this.e = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.X(this.d, this.e, (b_2) obj);
                return;
            default:
                a_2.Z(this.d, this.e, (b_2) obj);
                return;
        }
    }
}
