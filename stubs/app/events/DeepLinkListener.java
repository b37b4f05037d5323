// Stand-in for the attribution SDK's deep-link listener (AppsFlyer-like).
package app.events;

import app.deeplink.DeepLinkEvent;

public interface DeepLinkListener {
    void onEvent(DeepLinkEvent event);
}
