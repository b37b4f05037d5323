// Stand-in for Sentry hints (shortened hints.g): a hint with one no-argument callback.
package io.sentry.hints;

public interface g_2 {
    void a();
}
