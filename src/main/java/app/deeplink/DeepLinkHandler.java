/*
 * Listener that logs deeplinkSuccess with null parameters to its tracker only for DEEP_LINK
 * events; every other event is ignored.
 */
package app.deeplink;

import app.events.DeepLinkListener;

/**
 * Reports successful deep links.
 */
public final class DeepLinkHandler implements DeepLinkListener {

    public final Comparators tracker;

    public DeepLinkHandler(Comparators tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onEvent(DeepLinkEvent event) {
        if (event == DeepLinkEvent.DEEP_LINK) {
            tracker.logEvent("deeplinkSuccess", null);
        }
    }
}
