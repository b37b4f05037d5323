/*
 * Wraps a single captured object and implements eight callback interfaces, each of which casts
 * that object to the type it needs, so an instance works only through the interface matching what
 * it captured. The apply path collects event_metadata rows from a cursor into a map from event id
 * to a set of name-value pairs, which u_2 then uses to rebuild its events.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.applovin.exoplayer2.i.k_2;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.l_2;
import com.my.target.o3_2;
import com.my.target.o_2;

import io.sentry.k1_2;
import io.sentry.l1_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.billing.BillingManager;

public final class y0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, r5.p_2.a_2, RequirementsWatcher.Listener, o0.d_2, l_2.b_2, ConsumeResponseListener, l1_2 {
    public final Object c;

    public y0_2(Object target) {
        this.c = target;
    }

    @Override
    public final void a(o_2 data, String message) {
        ((BaseInterstitialAd) this.c).handleResult((o3_2) data, message);
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.c;
        // Groups the metadata rows by event id.
        while (((Cursor) obj).moveToNext()) {
            // Columns follow the query order used in u_2: 0 is event_id, 1 is name and 2 is value.
            long eventId = ((Cursor) obj).getLong(0);
            Set hashSet = (Set) map.get(eventId);
            // The first row for an id creates its set, and later rows with that id add to the same
            // set.
            if (hashSet == null) {
                hashSet = new HashSet();
                map.put(eventId, hashSet);
            }
            hashSet.add(new r5.p_2.b_2(((Cursor) obj).getString(1), ((Cursor) obj).getString(2)));
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.q((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        ((BillingManager) this.c).getClass();
        // Only the response code is logged; the purchase token is not used.
        Log.i("ZomboCheckOut", "ConsumeResponseListener billingResult.getResponseCode(): " + billingResult.getResponseCode());
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int requirements) {
        DownloadManager.a((DownloadManager) this.c, requirementsWatcher, requirements);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.c, (k_2) buffer);
    }

    @Override
    public final void a(k1_2 candidate) {
        io.sentry.android.core.internal.gestures.c_2 owner = (io.sentry.android.core.internal.gestures.c_2) this.c;
        owner.getClass();
        // The comparison with owner.g and the call to a() both run under candidate.n's lock, so no
        // other code locking that object can interleave between them.
        synchronized (candidate.n) {
            if (candidate.b == owner.g) {
                candidate.a();
            }
        }
    }
}
