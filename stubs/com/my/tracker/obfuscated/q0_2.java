// Stand-in for myTracker SDK (shortened obfuscated.q0): its list handler.
package com.my.tracker.obfuscated;

import java.util.List;

public class q0_2 {
    public void b(List items) {
    }
}
