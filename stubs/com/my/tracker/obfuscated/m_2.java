// Stand-in for myTracker SDK (shortened obfuscated.m) and its list callback.
package com.my.tracker.obfuscated;

import java.util.List;

public class m_2 {
    public interface b_2 {
        void a(List items);
    }
}
