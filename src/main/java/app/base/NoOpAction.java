package app.base;

/**
 * No-op callback for banner actions that only need dismiss.
 */
public final class NoOpAction implements MessageBanner.Action {
    /**
     * For banners where dismissing is the whole effect.
     */
    @Override
    public final void execute() {
    }
}
