package app.consent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives an outcome: onError with a possibly null cause, or onResult with a nullable string and
 * its non-null Source.
 */
public interface ResultCallback {
    void onError(@Nullable Throwable error);

    void onResult(@Nullable String result, @NotNull Source source);
}
