// Stand-in for Sentry (shortened io.sentry.k1): a lock-guarded holder that can be closed.
package io.sentry;

public class k1_2 {
    public final Object n = new Object();
    public Object b;

    public void a() {
    }
}
