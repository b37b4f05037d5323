// Stand-in for Sentry (shortened io.sentry.l1): a callback taking a k1_2.
package io.sentry;

public interface l1_2 {
    void a(k1_2 candidate);
}
