// Stand-in for myTarget SDK (shortened target.d) and its context callback.
package com.my.target;

import android.content.Context;

public class d_2 {
    public interface a_2 {
        void a(Context context);
    }
}
