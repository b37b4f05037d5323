// Stand-in for myTarget SDK (shortened target.u4) and its data-map callback.
package com.my.target;

import java.util.Map;

public class u4_2 {
    public interface a_2 {
        void a(Map data);
    }
}
