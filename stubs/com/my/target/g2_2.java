// Stand-in for myTarget SDK (shortened target.g2): its ad-config handler.
package com.my.target;

import android.content.Context;

public class g2_2 {
    public static void e(g2_2 parent, y4_2 config, Context context) {
    }
}
