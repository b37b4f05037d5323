// Stand-in for myTarget SDK (shortened target.b4): its context handler.
package com.my.target;

import android.content.Context;

public class b4_2 {
    public static void a(b4_2 handler, Context context) {
    }
}
