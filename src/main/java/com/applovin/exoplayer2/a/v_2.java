/*
 * Either dispatches a listener callback to one of two static handlers by kind, or acts as a
 * database function. As a database function it runs a captured statement, passes the rows of a
 * captured query to the store's handler, and then deletes events whose attempt count has reached
 * 16.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.c.h_2;
import com.yandex.mobile.ads.impl.ca0;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.i8_2;
import com.yandex.mobile.ads.impl.km;
import com.yandex.mobile.ads.impl.l60;

public final class v_2 implements com.applovin.exoplayer2.l.p_2.a_2, r5.p_2.a_2, h60.a_2 {
    /**
     * Read only by invoke: 0 selects a_2.l and any other value km.S.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public v_2(int kind, Object first, Object second, Object third) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.l((b_2.a_2) this.d, (com.applovin.exoplayer2.v_2) this.e, (h_2) this.f, (b_2) obj);
                return;
            default:
                km.S((i8_2.a_2) this.d, (l60) this.e, (ca0) this.f, (i8_2) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        r5.p_2 store = (r5.p_2) this.d;
        String statement = (String) this.e;
        String query = (String) this.f;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        // Runs first, so the following query reads the database after this statement's changes.
        database.compileStatement(statement).execute();
        r5.p_2.t(database.rawQuery(query, null), new com.criteo.publisher.u0_2(store));
        // Events with 16 or more recorded attempts are removed only after the query's rows have
        // been handled.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
