// Stand-in for myTarget SDK (shortened target.q): ad request controller, its request step and response callback.
package com.my.target;

import android.content.Context;
import java.util.Map;

public class q_2 {
    public static class a_2 {
        public static void c(Context context, j_2 config, a_2 listener, b_2 callback, String slot, Map data) {
        }
    }

    public interface b_2 {
        void a(p_2 response, String url);
    }
}
