// Stand-in for myTarget SDK (shortened target.d6): its click handler.
package com.my.target;

import android.view.View;

public class d6_2 {
    public static void c(d6_2 handler, View view) {
    }
}
