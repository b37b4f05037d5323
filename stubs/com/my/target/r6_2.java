// Stand-in for myTarget SDK (shortened target.r6): its handler for e6 data.
package com.my.target;

import android.content.Context;

public class r6_2 {
    public static void a(r6_2 handler, e6_2 data, Context context) {
    }
}
