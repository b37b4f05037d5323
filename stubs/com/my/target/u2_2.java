// Stand-in for myTarget SDK (shortened target.u2) and its result callback.
package com.my.target;

public class u2_2 {
    public interface b_2 {
        void a(o_2 data, String message);
    }
}
