// Stand-in for myTracker SDK (shortened obfuscated.x): a task.
package com.my.tracker.obfuscated;

public class x {
    public static void a(x task) {
    }
}
