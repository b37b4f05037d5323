/*
 * Captures three arguments for a deferred call, and run() dispatches on kind, which the chosen
 * constructor fixes. Kind 0 calls g2_2.e with the parent, config and context; kind 1 calls b_2.b
 * with the provider, context and ad.
 */
package callbacks;

import android.content.Context;

import com.my.target.g2_2;
import com.my.target.y4_2;

import io.bidmachine.ads.networks.notsy.a_2;
import io.bidmachine.ads.networks.notsy.b_2;

public final class ContextRunnable implements Runnable {

    public final int kind;
    public final Object first, second;
    public final Context context;

    public ContextRunnable(g2_2 parent, y4_2 adConfig, Context context) {
        kind = 0;
        first = parent;
        second = adConfig;
        this.context = context;
    }

    public ContextRunnable(b_2 provider, Context context, a_2 ad) {
        kind = 1;
        first = provider;
        this.context = context;
        second = ad;
    }

    @Override
    public final void run() {
        // Both constructors set kind, so only 0 and 1 ever occur; 1 takes the else branch.
        if (kind == 0) {
            g2_2.e((g2_2) first, (y4_2) second, context);
        } else {
            b_2.b((b_2) first, context, (a_2) second);
        }
    }
}
