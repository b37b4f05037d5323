// Stand-in for myTarget SDK (shortened target.r3): its click handler.
package com.my.target;

import android.view.View;

public class r3_2 {
    public static void a(r3_2 handler, View view) {
    }
}
