/*
 * Serves either as a listener event that forwards an exception or metadata with an event time, or
 * as a database function that loads a batch of stored events with their metadata. The database
 * path reads events for the given context up to the configured limit, then tops up from the other
 * priorities. It then queries event_metadata for every loaded id in one IN clause and groups the
 * rows through y0_2. Each event that has metadata is replaced with a copy rebuilt to include it.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import k5.h_2;

import r5.j_2;

public final class u_2 implements com.applovin.exoplayer2.l.p_2.a_2, r5.p_2.a_2, ListenerSet.Event {
    /**
     * Used only by invoke: 0 forwards to a_2.x and any other value to DefaultAnalyticsCollector.R.
     * apply ignores it.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public u_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            default:
                DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) this.d, (MediaMetadata) this.e, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        r5.p_2 store = (r5.p_2) this.d;
        k5.s context = (k5.s) this.e;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        r5.e_2 config = store.f;
        ArrayList events = store.r(database, context, config.c());
        // Top up the batch with events of the other priorities until the limit is reached.
        for (h5.d_2 priority : h5.d_2.values()) {
            if (priority != context.d()) {
                // Example: with a limit of 100 and 70 events loaded, 30 more are fetched at this
                // priority; once nothing remains the loop stops.
                int remaining = config.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.r(database, context.e(priority), remaining));
            }
        }
        HashMap metadataByEvent = new HashMap();
        // Builds a comma-separated id list, so ids 4, 7 and 9 give event_id IN (4,7,9), with no
        // comma after the last id.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((j_2) events.get(i)).b());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        r5.p_2.t(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new y0_2(metadataByEvent));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            if (metadataByEvent.containsKey(event.b())) {
                h_2.a_2 builder = event.a().i();
                for (r5.p_2.b_2 metadata : (Set<r5.p_2.b_2>) metadataByEvent.get(event.b())) {
                    builder.a(metadata.a, metadata.b);
                }
                long id = event.b();
                k5.s eventContext = event.c();
                h_2 rebuilt = builder.b();
                // Replaces the element in place through the iterator, keeping the order, id and
                // context while swapping in the payload rebuilt with the metadata pairs.
                listIterator.set(new r5.b_2(id, eventContext, rebuilt));
            }
        }
        return events;
    }
}
