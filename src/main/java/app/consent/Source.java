package app.consent;

import org.jetbrains.annotations.NotNull;

/**
 * Marks where a result came from, and each constant carries a fixed string label.
 */
public enum Source {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    @NotNull public final String label;

    Source(String label) {
        this.label = label;
    }

}
