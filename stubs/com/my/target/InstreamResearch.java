// Stand-in for myTarget SDK (InstreamResearch): its load-result hook.
package com.my.target;

public class InstreamResearch {
    public static void a(InstreamResearch research, w2_2 data, String message) {
    }
}
