// Stand-in for myTarget SDK (ad loader, shortened target.l) and its result callback.
package com.my.target;

import android.content.Context;
import java.util.List;

public class l_2 {
    public interface b_2 {
        void a(o_2 data, String message);
    }

    public static void a(l_2 loader, o_2 data, String message) {
    }

    public static void b(l_2 loader, b_2 listener, y4_2 config, List ads, q_2 controller, Context context, z6_2 settings, p_2 response, String url) {
    }

    public static void c(l_2 loader, y4_2 config, Context context) {
    }

    public static void d(l_2 loader, y4_2 config, Context context, o_2 data, String message) {
    }
}
