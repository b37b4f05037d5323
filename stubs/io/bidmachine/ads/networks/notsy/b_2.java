// Stand-in for BidMachine's notsy network (shortened notsy.b): an ad provider with its load step (no network here, it does nothing).
package io.bidmachine.ads.networks.notsy;

import android.content.Context;

public class b_2 {
    public static void b(b_2 provider, Context context, a_2 ad) {
    }
}
