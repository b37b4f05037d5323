// Stand-in for myTarget SDK (shortened target.y8): its list handler.
package com.my.target;

import android.content.Context;
import java.util.List;

public class y8_2 {
    public static void c(y8_2 handler, List items, Context context) {
    }
}
