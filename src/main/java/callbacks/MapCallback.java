/*
 * Captures request details and, when a data map arrives, forwards them with that map to the static
 * q_2.a_2.c.
 */
package callbacks;

import android.content.Context;

import com.my.target.j_2;
import com.my.target.u4_2;

import java.util.Map;

public final class MapCallback implements u4_2.a_2 {
    public final com.my.target.q_2.a_2 listener;
    public final String slot;
    public final j_2 config;
    public final Context context;
    public final com.my.target.q_2.b_2 callback;

    public MapCallback(final com.my.target.q_2.a_2 listener, final String slot,
    final j_2 config, final Context context, final com.my.target.q_2.b_2 callback){
        this.listener = listener;
        this.slot = slot;
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void a(Map data) {
        // The stored values are reordered for this call: context and config first, then listener,
        // callback, slot, and the map last.
        com.my.target.q_2.a_2.c(context, config, listener, callback, slot, data);
    }
}
