/*
 * Contract for a component that starts with a Context and reports its outcome through a
 * ResultCallback; initialize may throw any Throwable.
 */
package app.consent;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface Initializer {
    void initialize(@NotNull Context context, @NotNull ResultCallback callback) throws Throwable;
}
